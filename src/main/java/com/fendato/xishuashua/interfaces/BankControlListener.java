/*
 * Callbacks carrying a list position to delete or mark as default.
 */
package com.fendato.xishuashua.interfaces;

public interface BankControlListener {
    void onItemDelete(int position);

    void onItemSetDefault(int position);

}
