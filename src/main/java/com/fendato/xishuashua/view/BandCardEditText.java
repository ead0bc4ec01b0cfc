/*
 * Keeps the field's text in groups of four characters separated by single spaces. After every edit
 * the watcher strips the spaces, regroups what remains and writes it back, then puts the cursor
 * after the same count of non-space characters it followed before.
 */
package com.fendato.xishuashua.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Bank-card number field: the digits are shown in groups of four separated by spaces. Readers
 * strip the spaces from getText().
 */
public class BandCardEditText extends EditText {

    /**
     * True while the watcher writes its own text back, so the afterTextChanged call that the
     * replace itself triggers returns at once instead of formatting again.
     */
    private boolean formatting;

    public BandCardEditText(Context context) {
        super(context);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before the 5th, 9th, 13th character and so on: "12345678"
                    // becomes "1234 5678". Only spaces are removed, so any other character is
                    // grouped like a digit.
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                // Text already in shape is left alone, which ends the write-back chain and keeps
                // the cursor from being reset on every keystroke.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    int selection = getSelectionEnd();
                    int digitsBeforeCursor = 0;
                    for (int i = 0; i < selection && i < s.length(); i++) {
                        if (s.charAt(i) != ' ') {
                            digitsBeforeCursor++;
                        }
                    }
                    s.replace(0, s.length(), formatted);
                    int newSelection = 0;
                    int seen = 0;
                    // Example: typing 5 at the end of "1234" gives "12345" with the cursor at 5,
                    // so five characters precede it; in "1234 5" the walk passes the space and
                    // stops at 6, after the 5.
                    while (newSelection < formatted.length() && seen < digitsBeforeCursor) {
                        if (formatted.charAt(newSelection) != ' ') {
                            seen++;
                        }
                        newSelection++;
                    }
                    setSelection(Math.min(newSelection, getText().length()));
                    formatting = false;
                }
            }
        });
    }
}
