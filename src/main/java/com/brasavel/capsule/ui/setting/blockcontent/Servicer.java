/*
 * Maps numeric error codes to fixed Russian toast messages.
 */
package com.brasavel.capsule.ui.setting.blockcontent;

import android.content.Context;
import android.widget.Toast;

public class Servicer {

    public static void showError(Context cnt, int errCode)
    {
        // Codes 7, 12, 27 and 40 each have their own message: invalid token, device not linked to
        // this account, object does not exist, object cannot be deleted.
        if(errCode==7)
        {
            Toast.makeText(cnt, "Неверный токен", Toast.LENGTH_LONG).show();
        }
        else if(errCode==12)
        {
            Toast.makeText(cnt, "Устройство не привязано к данному аккаунту", Toast.LENGTH_LONG).show();
        }
        else if(errCode==27)
        {
            Toast.makeText(cnt, "Объект не существует", Toast.LENGTH_LONG).show();
        }
        else if(errCode==40)
        {
            Toast.makeText(cnt, "Объект нельзя удалить", Toast.LENGTH_LONG).show();
        }
        else
        {
            // Any other code shows a generic unknown-error message with the code appended to it.
            Toast.makeText(cnt, "Произошла неизвестная ошибка с кодом " + errCode, Toast.LENGTH_LONG).show();
        }
    }
}
