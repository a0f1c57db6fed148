/* Stand-in for the IntelliJ Platform class of this name: edits a module's roots through a model it commits. */
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;

import java.util.function.Consumer;

public final class ModuleRootModificationUtil {
    private ModuleRootModificationUtil() {}

    public static void updateModel(Module module, Consumer<? super ModifiableRootModel> task) {
        ModifiableRootModel model = new ModifiableRootModel(module);
        task.accept(model);
        model.commit();
    }
}
