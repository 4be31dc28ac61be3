package resources;

import com.talronor.ibard.R;

/**
 * Styleable attribute sets, as aapt gives them in R.styleable.
 */
public abstract class StyleableIds {
    public static final int[] AvatarsCirclesList = R.styleable.AvatarsCirclesList;
    public static final int AvatarsCirclesList_maxAvatars = R.styleable.AvatarsCirclesList_maxAvatars;
}
