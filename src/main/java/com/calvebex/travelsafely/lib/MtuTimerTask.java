/*
 * Runs once on a Timer thread, scheduled by GattDiscoveryHandler. It pushes the fixed MTU and
 * packet sizes from Constants into the TsUblox stored in self, which initUbloxManager sets.
 */
package com.calvebex.travelsafely.lib;

import com.calvebex.travelsafely.lib.utils.Constants;

import java.util.TimerTask;

public final class MtuTimerTask extends TimerTask {
    public final GattDiscoveryHandler owner;
    public MtuTimerTask(GattDiscoveryHandler owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.ublox.self.onMtuSizeChanged(Constants.MTU_SIZE);
        owner.ublox.self.onPacketSizeChanged(Constants.PCT_SIZE);
    }
}
