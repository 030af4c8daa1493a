/*
 * Tests of the feedback screen against a GreenMail SMTPS server started for each test. Setup
 * starts the server on a free port, creates the mailbox account, and passes the host and port to
 * the app through the mail.smtp system properties before opening FeedbackActivity. submit fills
 * both fields, presses submit and polls for the toast the mail worker posts. The tests check the
 * delivered message, the refusal of blank text, the failure toast when the server is down, and the
 * QQ buttons with and without a matching activity.
 */
package com.ixleto.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import javax.mail.internet.MimeMessage;

/**
 * Feedback mail goes to GreenMail, a mail server on a loopback port of this machine, over TLS with
 * the test certificate in src/test/tls (the pom makes it the server's key and the JVM's trust).
 * GreenMail's server asks for cipher suites that only the JVM's own TLS knows, so Conscrypt is off.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FeedbackTest extends AppTest {
    /**
     * dynamicPort picks a free port, so repeated runs do not clash on a fixed test port.
     */
    private final GreenMail mail = new GreenMail(ServerSetupTest.SMTPS.dynamicPort());
    private FeedbackActivity feedback;

    @Before
    public void openFeedback() {
        mail.start();
        // Creates the server account that the feedback mail is delivered to.
        mail.setUser("feedback@mailbox.example", "feedback_user", "YOUR_MAIL_PASSWORD");
        System.setProperty("mail.smtp.host", "localhost");
        // The port is known only after start, so the property is set here, before the activity
        // opens.
        System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtps().getPort()));
        feedback = (FeedbackActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
    }

    @After
    public void stopMail() {
        // The server is stopped before the properties are cleared, and a test that stopped it
        // already calls stop again here.
        mail.stop();
        System.clearProperty("mail.smtp.host");
        // Clearing both properties keeps one test's port out of the next test in the same JVM.
        System.clearProperty("mail.smtp.port");
    }

    /** Types the feedback and the contact, submits, and waits for the worker's toast. */
    private String submit(String text, String contact) throws InterruptedException {
        ((EditText) feedback.findViewById(R.id.content_one)).setText(text);
        ((EditText) feedback.findViewById(R.id.content_two)).setText(contact);
        feedback.findViewById(R.id.submit).performClick();
        // Polls up to 200 times at 50 ms, about 10 s, so a slow send still ends in a toast rather
        // than a null.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            // Runs main-looper tasks already due, so a toast posted from the worker thread gets
            // shown.
            idle(0);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackIsMailedWithTheContactInTheSubject() throws Exception {
        // The text has spaces at both ends, and the contact lands between fixed parts of the
        // subject.
        assertEquals("我们已经收到您的反馈，请耐心等候", submit(" 骰子转得太慢了 ", "QQ 10001"));
        MimeMessage sent = mail.getReceivedMessages()[0];
        assertEquals("骰子 - 用户反馈 - QQ 10001 - from 骰子", sent.getSubject());
        // The body is trimmed before comparing, so only the inner text must match.
        assertEquals("骰子转得太慢了", sent.getContent().toString().trim());
    }

    @Test
    public void blankFeedbackIsRefused() throws InterruptedException {
        assertEquals("反馈的信息不能为空", submit("   ", "QQ 10001"));
        // Waits half a second for any mail to arrive; none may.
        assertFalse(mail.waitForIncomingEmail(500, 1));
    }

    @Test
    public void failureToastWhenTheServerIsDown() throws InterruptedException {
        // Stopping the server first makes the send fail, with the contact left empty.
        mail.stop();
        assertEquals("反馈发送失败，请稍后再试", submit("骰子转得太慢了", ""));
    }

    @Test
    public void qqButtonsHandAnIntentToQqOrAskToInstallIt() {
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities makes a start fail when no activity resolves the intent, so the first
        // press shows the install prompt.
        shadowOf(app).checkActivities(true);
        feedback.findViewById(R.id.service).performClick();
        assertEquals("请检查是否安装QQ或者QQ版本不支持", ShadowToast.getTextOfLatestToast());

        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "Chat";
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
        // Registering a resolver for that exact chat URI lets the second press start an activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(chat, qq);
        feedback.findViewById(R.id.service).performClick();
        // Only the data URI of the started intent is compared.
        assertEquals(chat.getData(), shadowOf(app).getNextStartedActivity().getData());

        // Cleared so the next check cannot pass on the earlier toast.
        ShadowToast.reset();
        // No resolver matches this button's intent, so it shows the prompt again.
        feedback.findViewById(R.id.join_flock).performClick();
        assertEquals("请检查是否安装QQ或者QQ版本不支持", ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.back).performClick();
        // The back control finishes the feedback activity.
        assertTrue(feedback.isFinishing());
    }
}
