/*
 * Plain view binding for a card with a title and a detail text. inflate loads the layout, and bind
 * looks up both children by id and fails at once if either is absent. No observable state or
 * rebind cycle is involved; each field is a lookup taken once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {

    private final MaterialCardView rootView;

    public final MaterialCardView cardView;
    public final TextView detailText;
    public final TextView titleText;

    private CardTextBinding(MaterialCardView rootView, TextView titleText,
                            MaterialCardView cardView, TextView detailText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.detailText = detailText;
        this.titleText = titleText;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * This inflates with attach false and adds the view by hand when asked. Passing true with a
     * null parent throws from parent.addView.
     */
    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate( LayoutIds.cardText, parent, false );
        if (attachToParent) {
            parent.addView( root );
        }
        return bind( root );
    }

    public static CardTextBinding bind(View rootView) {

        int id;
        // id is set before each lookup, so on a miss it still names the view that failed: a
        // missing title reports cardTitleText, and a missing detail reports cardDetailText.
        missingId: {
            id = ResourceIds.cardTitleText;
            TextView titleText = ViewBindings.findChildViewById( rootView, id );
            if (titleText != null) {
                // The root is itself the card. A root of any other type fails here with a
                // ClassCastException instead of the missing-view message.
                MaterialCardView cardView = (MaterialCardView) rootView;
                id = ResourceIds.cardDetailText;
                TextView detailText = ViewBindings.findChildViewById( rootView, id );
                if (detailText != null) {
                    return new CardTextBinding( (MaterialCardView) rootView, titleText, cardView, detailText );
                }
            }
        }

        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
