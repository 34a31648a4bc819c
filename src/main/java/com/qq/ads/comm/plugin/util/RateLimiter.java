/*
 * A token bucket that allows up to maxRate calls per minute and refills continuously from elapsed
 * realtime. It is not synchronized, so concurrent callers can race on the time and token fields.
 */
package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class RateLimiter {
   public final int maxRate;
   public long lastTimeMs;
   public double tokens;

   public RateLimiter(int maxRate) {
      this.lastTimeMs = -1L;
      this.maxRate = maxRate;
      // The bucket starts full.
      this.tokens = maxRate;
   }

   public int getMaxRate() {
      return this.maxRate;
   }

   public boolean isRateLimited() {
      boolean limited;
      long lastTime = this.lastTimeMs;
      long now = SystemClock.elapsedRealtime();
      // The first call only records the time and is allowed without spending a token.
      if (lastTime == -1L) {
         this.lastTimeMs = now;
         return false;
      } else {
         this.lastTimeMs = now;
         // Refill is elapsed milliseconds times maxRate/60000. For example, maxRate 60 and a 500
         // ms gap give 0.5 tokens.
         double refill = (double)(now - lastTime) * ((double)this.maxRate / 60000.0D);
         Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 76) + this.tokens
                 + Base64DecryptUtils.decrypt(new byte[0], 182) + refill, new Object[0]);
         this.tokens = this.tokens + refill;
         if (this.tokens > this.maxRate) {
            this.tokens = this.maxRate;
         }

         // A call needs one whole token. With 0.5 tokens the call is limited, but the time is
         // still updated, so the fraction carries over to the next call.
         if (this.tokens < 1) {
            limited = true;
         } else {
            this.tokens--;
            limited = false;
         }

         return limited;
      }
   }
}
