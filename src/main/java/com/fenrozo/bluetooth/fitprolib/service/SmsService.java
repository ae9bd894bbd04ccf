package com.fenrozo.bluetooth.fitprolib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.fenrozo.bluetooth.fitprolib.bluetooth.SDKCmdMannager;
import com.fenrozo.bluetooth.fitprolib.bluetooth.SendData;
import com.fenrozo.bluetooth.fitprolib.utils.NumberUtils;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;

import java.nio.charset.StandardCharsets;

/**
 * 短信提醒: BleCore registers this for SMS_RECEIVED; each incoming message goes to the watch as
 * a push reminder of type 2 (SMS, the second reminder in SendData.getSetCallRemindValue) with the
 * text "sender:body" in UTF-8.
 */
public class SmsService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A long SMS arrives in several parts, which are joined in order into one text.
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // Nothing is sent unless connected; a message missed here is not kept for later.
        if (messages == null || messages.length == 0 || !SDKCmdMannager.isConnected()) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        // A null sender becomes the text "null".
        String text = messages[0].getOriginatingAddress() + ":" + body;
        // The leading 0x02 marks the reminder as SMS.
        byte[] datas = NumberUtils.combineBytes(new byte[]{0x02}, text.getBytes(StandardCharsets.UTF_8));
        SDKTools.mService.commandPoolWrite(SendData.getSendPushRemindValue(0, datas), "短信提醒");
    }
}
