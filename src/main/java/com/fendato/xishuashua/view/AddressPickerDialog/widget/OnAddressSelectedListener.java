package com.fendato.xishuashua.view.AddressPickerDialog.widget;

import com.fendato.xishuashua.model.DialogAddressItemBean;

/**
 * Told when a region has been picked down to its last level. A level the region doesn't have is
 * null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(DialogAddressItemBean.ResultBean province, DialogAddressItemBean.ResultBean city,
                           DialogAddressItemBean.ResultBean county);
}
