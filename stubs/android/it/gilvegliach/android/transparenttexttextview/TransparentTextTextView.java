// Stand-in for TransparentTextTextView (not served by any registry): not the real library; a plain TextView here.
package it.gilvegliach.android.transparenttexttextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TransparentTextTextView extends TextView {

    public TransparentTextTextView(Context context) {
        super(context);
    }

    public TransparentTextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransparentTextTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
