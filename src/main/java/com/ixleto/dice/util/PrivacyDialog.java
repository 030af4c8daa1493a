/*
 * Two-button dialog whose views exist only after initView sets the layout and binds them. The
 * setters write into those views, so the order is: construct, call initView, call setTitle,
 * setMessage and the button setters, then show. Both buttons share one click handler, which closes
 * the dialog and then runs the listener stored for the pressed button.
 */
package com.ixleto.dice.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixleto.dice.R;

/**
 * The privacy prompt: a title, a message and two buttons. A button press closes the dialog and
 * hands on to that button's listener.
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public PrivacyDialog(Context context) {
        super(context);
    }

    public void initView() {
        // requestWindowFeature must come before setContentView, which is why it is the first call
        // here; with no window title, titleView is the dialog's only title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        positiveButton = findViewById(R.id.positive);
        negativeButton = findViewById(R.id.negative);
        // Both buttons point at this dialog, so onClick has to tell them apart.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog's own title so the text lands in the layout's view, since the window
        // title bar is removed.
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        // Only stored here; the listener runs after dismiss, in onClick.
        positiveListener = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Identity with positiveButton picks the listener; any other view gets negativeListener.
        dismiss();
        (view == positiveButton ? positiveListener : negativeListener).onClick(view);
    }
}
