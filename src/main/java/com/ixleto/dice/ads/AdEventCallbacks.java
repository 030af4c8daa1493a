/*
 * Own dislike dialog for the ad SDK. The constructor builds a vertical list of text rows from the
 * DislikeInfo and tags each row with the object it stands for. The dialog itself is every row's
 * click listener. A click closes the dialog and dispatches on the tag's type: FilterWord rows go
 * to the filter-word callback and all other rows go to the prompt callback. The two setters supply
 * those callbacks.
 */
package com.ixleto.dice.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * The own dislike dialog given to the SDK: one row for each filter word and one for the
 * personalization prompt. A tapped row closes the dialog and goes to its callback.
 */
public class AdEventCallbacks extends TTDislikeDialogAbstract implements View.OnClickListener {
    private AdFilterWordCallback filterWordCallback;
    private AdPromptCallback promptCallback;
    private final LinearLayout rows;

    public AdEventCallbacks(Activity activity, DislikeInfo info) {
        super(activity);
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        // Rows appear in the list's order, so the SDK's ordering of filter words is kept on
        // screen.
        for (FilterWord word : info.getFilterWords()) {
            addRow(word.getName(), word);
        }
        PersonalizationPrompt prompt = info.getPersonalizationPrompt();
        // The prompt row is added last and only when the info has one, so a dialog may hold
        // filter-word rows alone.
        if (prompt != null) {
            addRow(prompt.getName(), prompt);
        }
        // The layout is built in code rather than inflated, so the rows are the dialog's whole
        // content.
        setContentView(rows);
    }

    private void addRow(String text, Object tag) {
        TextView row = new TextView(getContext());
        row.setText(text);
        // Padding is in raw pixels, 40 left and right and 30 top and bottom, and is not scaled by
        // screen density.
        row.setPadding(40, 30, 40, 30);
        // The tag is how onClick tells which kind of row was hit and what to pass on.
        row.setTag(tag);
        row.setOnClickListener(this);
        rows.addView(row);
    }

    public void setOnFilterWordListener(AdFilterWordCallback callback) {
        filterWordCallback = callback;
    }

    public void setOnPromptListener(AdPromptCallback callback) {
        promptCallback = callback;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the callback runs, so the callback sees the dialog already closed.
        dismiss();
        if (view.getTag() instanceof FilterWord) {
            filterWordCallback.onFilterWordSelected((FilterWord) view.getTag());
        } else {
            // Every tag that is not a FilterWord is taken as the prompt, because the prompt row is
            // the only other kind of row.
            promptCallback.onPersonalizationPrompt((PersonalizationPrompt) view.getTag());
        }
    }

    public interface AdFilterWordCallback {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface AdPromptCallback {
        void onPersonalizationPrompt(PersonalizationPrompt personalizationPrompt);
    }
}
