// Stand-in for Minecraft's PreparableReloadListener.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_3302 {
    CompletableFuture<Void> method_25931(class_11558 sharedState, Executor backgroundExecutor, class_4045 barrier, Executor gameExecutor);

    class class_11558 {
    }

    interface class_4045 {
        <T> CompletableFuture<T> method_18352(T value);
    }
}
