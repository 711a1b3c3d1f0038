/*
 * Runnable with two modes chosen by its constructor. Kind 0 reads a view's width when it runs and
 * passes it to a Function1; kind 1 forwards a name and a Bundle to extraCallback on the host's d
 * field. The shared Object fields hold different values in each mode, so run casts them according
 * to kind.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;

public final class WidthCallbackTask implements Runnable {
    // Selects the action in run(): 0 reports a width, 1 forwards an extra callback.
    public final int kind;
    public final Object source;
    public final Object callback;
    public final Object argument;

    public WidthCallbackTask(ViewPager2 pager, WidthCallback widthCallback, ViewPager2 measuredPager) {
        this.kind = 0;
        this.source = pager;
        this.callback = widthCallback;
        this.argument = measuredPager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The width is read at run time, not at construction, so running this after layout
                // yields the measured width; before layout getWidth returns 0.
                View view = (View) this.argument;
                ((Function1) this.callback).invoke(Integer.valueOf(view.getWidth()));
                return;
            // Every kind other than 0 takes this branch; only the second constructor sets kind to
            // 1.
            default:
                ((o.c_2) this.callback).d.extraCallback((String) this.source, (Bundle) this.argument);
                return;
        }
    }

    public WidthCallbackTask(o.c_2 host, String name, Bundle extras) {
        this.kind = 1;
        this.callback = host;
        this.source = name;
        this.argument = extras;
    }
}
