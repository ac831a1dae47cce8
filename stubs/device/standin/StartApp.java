/*
 * Starts the app as a phone would, with two stand-in LED controllers in range: it opens the
 * launcher, lets the scan run, prints the listed devices and saves a screenshot to
 * target/start.png. Run it with the README's start command.
 */
package standin;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sp.led.activity.SettingActivity;
import com.spled.ppze.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.prepare(true, true);
        LedController first = new LedController("LED-Desk", "11:22:33:44:55:01").start();
        LedController second = new LedController("LED-Shelf", "11:22:33:44:55:02").start();
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        RecyclerView list = activity.findViewById(R.id.id_dev_list);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 2));
        Host.waitFor(() -> list.getChildCount() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("listed: " + ((TextView) row.findViewById(R.id.id_tv_dev_name)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.id_tv_dev_extra)).getText());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        first.stop();
        second.stop();
    }
}
