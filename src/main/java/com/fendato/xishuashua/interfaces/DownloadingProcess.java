/*
 * Package-private callback receiving a long count, usable only inside this package.
 */
package com.fendato.xishuashua.interfaces;

interface DownloadingProcess {
    void process(long number);
}
