/*
 * Plain stand-in for the Sobot customer-service chat SDK (com.sobot.chat, not served by Maven Central),
 * written from the app's callers. There is no chat service here: startSobotChat opens the stand-in chat
 * screen (activity.SobotChatActivity), which says so, and exitSobotChat ends the stand-in session.
 * (com.sobot.chat.R is not here: aapt generates it, so R.id.tvTitle is the app's own id.)
 */
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;

public class SobotApi {

    private SobotApi() {
    }

    public static void startSobotChat(Context context, Information info) {
        if (context == null || info == null) {
            return;
        }
        Intent intent = new Intent(context, SobotChatActivity.class);
        intent.putExtra(SobotChatActivity.EXTRA_INFO, info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void exitSobotChat(Context context) {
        SobotChatActivity.finishSession();
    }
}
