/*
 * Counts down for SinAcceso. On each tick it requests the rewarded ad again while none is held,
 * and when time runs out it enables the otraCarta button and gives it the enabled text colour.
 */
package org.obrovo.tiradadecartas;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import v4.Colors;

public final class OtraCartaTimer extends CountDownTimer {
    final SinAcceso acceso;

    OtraCartaTimer(long frames, SinAcceso acceso) {
        // The first argument is the total length in milliseconds, and a tick arrives every 1000
        // ms.
        super(frames, 1000L);
        this.acceso = acceso;
    }

    @Override
    public void onFinish() {
        // This throws if SinAcceso has not assigned the button yet; its onCreate assigns the
        // button before it starts this timer.
        View otraCarta = SinAcceso.getOtraCartaButton(this.acceso);
        TextView textView = null;
        if (otraCarta == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otraCarta");
            otraCarta = null;
        }
        otraCarta.setEnabled(true);
        TextView otraCartaText = SinAcceso.getOtraCartaButton(this.acceso);
        if (otraCartaText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otraCarta");
        } else {
            textView = otraCartaText;
        }
        textView.setTextColor(ContextCompat.getColor(this.acceso, Colors.buttonEnabled));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Loads are asynchronous, so a tick that finds no ad can start another request while an
        // earlier one is still pending.
        if (SinAcceso.getRewardedAd(this.acceso) == null) {
            SinAcceso.reloadRewardedAd(this.acceso);
        }
    }
}
