/*
 * Adapts ConditionItem lists by inflating row_condition for each new holder and wrapping it in a
 * ConditionHolder; the click listener is passed to BaseListAdapter.
 */
package pl.norririo.galmelia.weather.weatherList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.norririo.galmelia.weather.R;

public class ConditionAdapter extends BaseListAdapter<ConditionItem> {

	/**
	 * Used only to get the LayoutInflater for new rows.
	 */
	private Context context;

	public ConditionAdapter(Context context, BaseItemHolder.OnItemClickListener<ConditionItem> onItemClickListener) {
		super(onItemClickListener);
		this.context = context;
	}

	@Override
	public BaseItemHolder<ConditionItem> createBaseItemHolder(ViewGroup parent, int viewType) {
		// Inflates against parent with attach set to false, so parent layout params apply but the
		// returned view is the row itself.
		View conditionItemView = LayoutInflater.from(context).inflate(R.layout.row_condition, parent, false);

		return new ConditionHolder(conditionItemView);
	}
}
