package video.music.megatv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import video.music.megatv.gui.MainActivity;

/**
 * The start command (README): runs the app in its host, Robolectric, on the video files of the
 * folder named by -Dvideos (copied into the host's external storage first), prints the texts of
 * the screen and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws IOException {
        String videos = System.getProperty("videos");
        // Without -Dvideos, the app starts on whatever the host's storage already holds.
        if (videos != null && !videos.isEmpty())
            copy(new File(videos).toPath(), new File(Environment.getExternalStorageDirectory(), new File(videos).getName()).toPath());
        MainActivity activity = TestSupport.startMain().get();
        // Moves the main looper's clock on two seconds, running the tasks that fall due in that
        // time before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View screen = activity.getWindow().getDecorView();
        for (String text : TestSupport.texts(screen))
            System.out.println(text);
        // The size comes from the window that setup() laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // A draw by hand does not move the window's drawing time on, so the grid's entrance
        // animation would stay at its first frame: it is skipped.
        ((GridView) activity.findViewById(android.R.id.list)).clearAnimation();
        ((GridView) activity.findViewById(android.R.id.list)).setLayoutAnimation(null);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 makes no difference.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void copy(Path from, Path to) throws IOException {
        if (Files.isDirectory(from)) {
            // This does not fail when the folder already exists.
            Files.createDirectories(to);
            // The stream holds the directory open until the try closes it.
            try (java.util.stream.Stream<Path> children = Files.list(from)) {
                for (Path child : (Iterable<Path>) children::iterator)
                    copy(child, to.resolve(child.getFileName().toString()));
            }
        } else {
            // Replacing lets a second run overwrite the copies from the first.
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
