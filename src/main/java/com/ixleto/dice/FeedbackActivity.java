/*
 * Screen for user feedback. It reads a contact line and a message body and can mail them through
 * SMTP, and two buttons hand off to another app through custom-scheme URIs. onCreate binds
 * feedbackContent and contactInput, which buildFeedbackMessage reads, so it must run first. Clicks
 * go to separate listener classes that are given this activity.
 */
package com.ixleto.dice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class FeedbackActivity extends Activity
{

	private Button submitButton;
	private Button serviceButton;
	private Button joinFlockButton;
	private ImageView backButton;
	private EditText contactInput;

	public PreferenceStore prefs = null;
	EditText feedbackContent;
	/**
	 * Created with the activity object, before onCreate, and given this activity.
	 */
	Handler handler = new FeedbackHandler(this);

	/**
	 * Builds one message and sends it over an authenticated SMTP connection under TLS, blocking on
	 * network I/O. Mail errors reach the caller as MessagingException.
	 */
	final void sendFeedbackEmail() throws MessagingException, UnsupportedEncodingException
	{
		Properties props = new Properties();
		props.setProperty("mail.transport.protocol", "smtp");
		// The server can be pointed elsewhere (a local one in runs and tests) by system properties.
		props.setProperty("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.163.com"));
		props.setProperty("mail.smtp.port", System.getProperty("mail.smtp.port", "465"));
		// Login and message go over TLS from the first byte, to a server whose certificate names it.
		props.setProperty("mail.smtp.ssl.enable", "true");
		props.setProperty("mail.smtp.ssl.checkserveridentity", "true");

		// Makes the transport log in with the user name and password passed to connect.
		props.setProperty("mail.smtp.auth", "true");

		Session session = Session.getInstance(props);
		// debug output would print the SMTP login exchange
		session.setDebug(false);
		// Sender and recipient are the same address, so feedback is mailed to the sending account.
		MimeMessage message = buildFeedbackMessage(session,
		            "feedback@mailbox.example",
		            "feedback@mailbox.example");
		Transport transport = session.getTransport();
		String userName = "feedback_user";
		String password = "YOUR_MAIL_PASSWORD";

		// connect
		transport.connect(userName, password);

		// send email; the connection is closed even when sending fails
		try
		{
			// getAllRecipients returns the single TO address set in buildFeedbackMessage.
			transport.sendMessage(message, message.getAllRecipients());
		}
		finally
		{
			transport.close();
		}
	}

	/**
	 * The subject joins the app name, a fixed feedback label, the trimmed contact text and the app
	 * name again. The trimmed feedback text is the UTF-8 HTML body. Both EditTexts must already be
	 * bound by onCreate. saveChanges updates the headers before the message is returned.
	 */
	public MimeMessage buildFeedbackMessage(Session session, String fromAddress, String accepterAddress) throws MessagingException, UnsupportedEncodingException
	{
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(fromAddress, "userFeedback", "UTF-8"));
		message.setRecipient(Message.RecipientType.TO, new InternetAddress(accepterAddress, "亲爱的开发者", "UTF-8"));
		message.setSubject(this.getResources().getString(R.string.app_name)
		          + " - 用户反馈" +
		          " - " + contactInput.getText().toString().trim() +
		          " - from " + this.getResources().getString(R.string.app_name).trim(), "UTF-8");
		// An empty body gives a message with empty content, because nothing here rejects it.
		message.setContent(feedbackContent.getText().toString().trim(), "text/html;charset=UTF-8");
		message.setSentDate(new Date());
		message.saveChanges();
		return message;
	}

	/**
	 * Opens a chat through a VIEW intent. If no app handles the URI, startActivity throws, and the
	 * error is printed and shown as a short toast.
	 */
	public void openQqChat()
	{
		try
		{
			Intent intent = new Intent(
			    "android.intent.action.VIEW",
			    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
			startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(FeedbackActivity.this, "请检查是否安装QQ或者QQ版本不支持", Toast.LENGTH_SHORT)
			.show();
		}
	}

	/**
	 * Appends key as given to a URL that is already percent-encoded inside the outer URI. Returns
	 * true when an activity was started, or false after showing the toast when none could handle
	 * it.
	 */
	public boolean openQqQrCode(String key)
	{
		Intent intent = new Intent();
		intent.setData(Uri
		               .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
		                      + key));
		try
		{
			startActivity(intent);
			return true;
		}
		catch (Exception e)
		{
			// 未安装手Q或安装的版本不支持
			Toast.makeText(FeedbackActivity.this, "请检查是否安装QQ或者QQ版本不支持", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_feedback);
		// The splash and settings screens use the same file name, so all three share one store.
		prefs = new PreferenceStore(this, "shaizi");
		feedbackContent = this.findViewById(R.id.content_one);
		contactInput = this.findViewById(R.id.content_two);

		//send click listener
		submitButton = this.findViewById(R.id.submit);
		submitButton.setOnClickListener(new FeedbackSendListener(this));

		// back click listener
		backButton = this.findViewById(R.id.back);
		backButton.setOnClickListener(new FeedbackCloseListener(this));

		// service access
		serviceButton = this.findViewById(R.id.service);
		serviceButton.setOnClickListener(new QqChatListener(this));

		// joinFlock
		joinFlockButton = this.findViewById(R.id.join_flock);
		joinFlockButton.setOnClickListener(new QqQrCodeListener(this));
	}
}
