// The start: runs the app under Robolectric, as a device would host it, against the backend
// replacement. -Dactivity names the activity (default MainActivity; a name without a package is
// looked up in com.melnevia.app and com.melnevia.app.nativeactivity); each -Dextra.KEY=VALUE
// becomes a string extra of its intent. It prints what the screen shows and saves
// target/screen.png where native graphics can draw. Its name keeps it out of a plain `mvn test`.
package com.melnevia.app.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives one launch end to end. start brings up the backend and builds an intent from system
 * properties. It then takes the chosen activity through its lifecycle and waits until backend
 * traffic dies down. Finally it lays out the window and reports the view tree, any showing dialog,
 * the last toast, the first activity started and a screenshot. Backend.start runs before
 * activityClass loads anything, so any API class the activity pulls in sees the backend's URL. The
 * print helpers walk views recursively and read list rows from their adapters, not from the
 * children on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Must precede activityClass and buildActivity: the hosts have to point at the local
        // server before any API class loads.
        System.out.println("backend: " + Backend.start());
        String name = System.getProperty("activity", "MainActivity");
        Intent intent = new Intent();
        // Every property whose name starts with "extra." becomes a string extra, so -Dextra.id=42
        // adds "id" = "42".
        for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
            String key = property.getKey().toString();
            if (key.startsWith("extra.")) {
                intent.putExtra(key.substring("extra.".length()), property.getValue().toString());
            }
        }
        // setup takes the activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(activityClass(name), intent).setup().get();
        // Lets requests made during startup finish and their callbacks run before the screen is
        // read.
        Backend.idle();
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out again at the window's current size, so views filled in by late
        // replies get bounds; print skips views whose global visible rect is empty.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());

        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(decor, "  ");
        // The latest dialog may already be dismissed, hence the isShowing check.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getMessage() + " ["
                    + buttonText(dialog.getButton(AlertDialog.BUTTON_POSITIVE)) + "] ["
                    + buttonText(dialog.getButton(AlertDialog.BUTTON_NEGATIVE)) + "]");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Reports only the first activity started; later ones stay queued.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started.getComponent().getClassName() + " " + bundleText(started.getExtras()));
        }
        screenshot(decor);
    }

    /**
     * A name with a dot is a full class name unless it starts with "nativeactivity.", which
     * resolves under com.melnevia.app on the first try. "Foo" tries com.melnevia.app.Foo and then
     * com.melnevia.app.nativeactivity.Foo; if neither exists, the second ClassNotFoundException
     * propagates.
     */
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        if (name.contains(".") && !name.startsWith("nativeactivity.")) {
            return Class.forName(name).asSubclass(Activity.class);
        }
        try {
            return Class.forName("com.melnevia.app." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return Class.forName("com.melnevia.app.nativeactivity." + name).asSubclass(Activity.class);
        }
    }

    private static void print(View view, String indent) {
        // A hidden or off-screen view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A React root is a leaf here: its module name and launch props are printed instead of its
        // children.
        if (view instanceof ReactRootView) {
            ReactRootView root = (ReactRootView) view;
            System.out.println(indent + "React Native root view: module " + root.getJSModuleName()
                    + ", launch props " + bundleText(root.getAppProperties()));
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Every adapter row is built fresh with no view to reuse, so rows scrolled off screen
            // are printed too.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "row " + i + ": " + texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Each row gets a new holder, created and bound like a recycler would. The looper
                // is idled after binding so work posted during the bind runs before its texts are
                // read.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println(indent + "row " + i + ": " + texts(holder.itemView));
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(indent + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /**
     * Flattens the visible texts of a row in child order, each followed by " | ", for example
     * "Title | 12 | ". Empty texts are dropped, and a row with none gives "". There is no
     * on-screen check, since these rows are not attached to the window.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + " | " : "";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }

    private static String buttonText(Button button) {
        return button == null ? "" : button.getText().toString();
    }

    /**
     * Keys are sorted through the TreeSet so the output is stable between runs. Nested bundles are
     * expanded recursively, giving for example {a=1, b={c=x}}, and a null bundle prints {}.
     */
    private static String bundleText(Bundle bundle) {
        if (bundle == null) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder("{");
        for (String key : new java.util.TreeSet<>(bundle.keySet())) {
            Object value = bundle.get(key);
            // The length test leaves out the separator before the first entry, when only "{" has
            // been written.
            builder.append(builder.length() > 1 ? ", " : "").append(key).append('=')
                    .append(value instanceof Bundle ? bundleText((Bundle) value) : String.valueOf(value));
        }
        return builder.append('}').toString();
    }

    /**
     * Any Throwable is caught, from native graphics that cannot load to a missing target folder,
     * so the text report stands without the image.
     */
    private static void screenshot(View decor) {
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("screenshot: target/screen.png");
        } catch (Throwable t) {
            System.out.println("no screenshot on this machine: " + t);
        }
    }
}
