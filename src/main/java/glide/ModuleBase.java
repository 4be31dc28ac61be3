/*
 * Abstract base whose applyOptions hook does nothing until a subclass overrides it.
 */
package glide;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.j_2;

public abstract class ModuleBase {

    public void applyOptions(Context context, c_2 builder,  j_2 registry) {}
}
