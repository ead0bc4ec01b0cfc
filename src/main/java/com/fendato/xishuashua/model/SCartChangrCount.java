/*
 * Request body for adding goods to a shopping cart. It holds a list of entries, each pairing an
 * int sku id with a quantity. It does not extend BaseResultInfo, so it is built by callers rather
 * than read from a reply.
 */
package com.fendato.xishuashua.model;

import java.util.List;

/**
 * 顺风车-加入购物车需要的商品ID及数量
 */
public class SCartChangrCount {

    private List<PaAddShoppingCartDtoBean> paAddShoppingCartDto;

    public List<PaAddShoppingCartDtoBean> getPaAddShoppingCartDto() {
        return paAddShoppingCartDto;
    }

    public void setPaAddShoppingCartDto(List<PaAddShoppingCartDtoBean> paAddShoppingCartDto) {
        this.paAddShoppingCartDto = paAddShoppingCartDto;
    }

    public static class PaAddShoppingCartDtoBean {

        private int cloudSkuId;
        /**
         * Stored as given. Nothing here rejects zero or negative counts, or merges duplicate sku
         * ids in the list.
         */
        private int skuNum;

        public int getCloudSkuId() {
            return cloudSkuId;
        }

        public void setCloudSkuId(int cloudSkuId) {
            this.cloudSkuId = cloudSkuId;
        }

        public int getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(int skuNum) {
            this.skuNum = skuNum;
        }
    }
}
