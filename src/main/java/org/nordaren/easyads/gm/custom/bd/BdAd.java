/*
 * Maps an ad network name to a numeric code through a nested helper; pangle, gdt, ks and sigmob
 * get 1 to 4.
 */
package org.nordaren.easyads.gm.custom.bd;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * @Description: bd ad
 */

public interface BdAd {
    int getAdnCode(@Nullable2 String adnName);

   public static final class DefaultImpls {
      public static int getAdnCode(@NonNull2 BdAd ad, @Nullable2 String adnName) {
         if (adnName != null) {
            // The hash case only narrows the match; equals confirms it, so a colliding name falls
            // through to 10.
            switch (adnName.hashCode()) {
               case -995541405:
                  if (adnName.equals("pangle")) {
                     return 1;
                  }
                  break;
               case -902468465:
                  if (adnName.equals("sigmob")) {
                     return 4;
                  }
                  break;
               case 3432:
                  if (adnName.equals("ks")) {
                     return 3;
                  }
                  break;
               case 102199:
                  if (adnName.equals("gdt")) {
                     return 2;
                  }
            }
         }

         // Null or any other name, such as admob, yields 10.
         return 10;
      }
   }
}
