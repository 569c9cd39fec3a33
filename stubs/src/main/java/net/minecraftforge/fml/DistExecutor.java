// Stand-in for Forge's DistExecutor: this host is a client (integrated server), so CLIENT code runs.
package net.minecraftforge.fml;

import java.util.concurrent.Callable;
import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Callable<Runnable> toRun) {
        if (dist == Dist.CLIENT) {
            try {
                toRun.call().run();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
