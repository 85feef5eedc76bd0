/*
 * Checks that CardAdapter, placed in a StackCardsView inside a bare Robolectric activity, shows a
 * DataModel's title on its card and hands that same model to the listener when the card's image is
 * clicked.
 */
package com.galnera.phone.show.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.beyondsw.lib.widget.StackCardsView;
import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.DataModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class CardAdapterTest extends AppCase {
    @Test
    public void cardShowsItsTitleAndTapPlaysIt() {
        DataModel model = new DataModel();
        model.setTitle("动漫");
        model.setImg("http://127.0.0.1:18089/m/media/show/c01.jpg");
        List<DataModel> played = new ArrayList<>();
        CardAdapter cards = new CardAdapter(new ArrayList<>(List.of(model)));
        // played::add records every model the listener receives, so the final equality also proves
        // the click fires it exactly once.
        cards.setListener(played::add);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StackCardsView stack = new StackCardsView(activity, null);
        stack.setAdapter(cards);
        View card = stack.getChildAt(0);
        assertNotNull(find(card, "动漫"));
        card.findViewById(R.id.img).performClick();
        assertEquals(List.of(model), played);
    }
}
