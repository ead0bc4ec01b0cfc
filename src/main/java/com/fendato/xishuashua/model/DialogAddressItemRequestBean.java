package com.fendato.xishuashua.model;

/**
 * 省市区选择的请求体 (paRegion/selRegionByParentIdOrAreaLevel): the regions under parentId, or those of one areaLevel.
 */
public class DialogAddressItemRequestBean {

    private Integer parentId;
    private Integer areaLevel;

    public DialogAddressItemRequestBean(Integer parentId, Integer areaLevel) {
        this.parentId = parentId;
        this.areaLevel = areaLevel;
    }
}
