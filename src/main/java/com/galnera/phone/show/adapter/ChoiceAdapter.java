/*
 * Shows a single-choice list of strings. The row at baseCheckPosition gets a selected title and a
 * visible check mark, and updateCheckPosition from the base class moves that choice.
 */
package com.galnera.phone.show.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

import java.util.List;

public class ChoiceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public ChoiceAdapter(List<String> data) {
        super(R.layout.item_choice, data);
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        // Both branches set the selection and visibility explicitly, because recycled rows would
        // otherwise keep the state of the item they showed before.
        if (baseCheckPosition == getItemPosition(item)) {
            helper.getView(R.id.title).setSelected(true);
            helper.setVisible(R.id.check,true);
        } else {
            helper.getView(R.id.title).setSelected(false);
            helper.setVisible(R.id.check,false);
        }
    }

}
