package pl.norririo.galmelia.settings

import android.widget.CompoundButton

/**
 * Shows [isOn] and the setting's [text] on a settings screen switch, and hands every change the
 * user makes to [onChange].
 */
internal fun CompoundButton.bindSetting(text: Int, isOn: Boolean, onChange: (Boolean) -> Unit) {
    setText(text)
    isChecked = isOn
    setOnCheckedChangeListener { _, checked -> onChange(checked) }
}
