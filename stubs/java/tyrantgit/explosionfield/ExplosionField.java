// Stand-in for tyrantgit.explosionfield.ExplosionField (tyrantgit:explosionfield:1.0.1), not the real
// library: no particle animation; explode(view) hides the view, as the real explosion leaves it unseen.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

/**
 * Not a View here, unlike the real class.
 */
public class ExplosionField {

    private ExplosionField() {
    }

    /** Returns a field for the activity's window (the real one adds a full-screen overlay view). */
    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    /** Hides the view (the real one shatters its image into particles and shrinks the view away). */
    public void explode(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
