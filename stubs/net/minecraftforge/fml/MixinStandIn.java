// Stand-in for Mixin's weaving: runs the mixins' @Inject handlers at the HEAD of a target method, the one point the mod uses.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class MixinStandIn {
    // Handlers by the binary name of the class they target.
    private static final Map<String, List<Method>> HANDLERS = new HashMap<>();

    private MixinStandIn() {
    }

    // @Mixin is not kept at run time, so its targets are read from the class file.
    static void add(Class<?> mixin) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                for (Object target : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
                    for (Method method : mixin.getDeclaredMethods()) {
                        if (method.isAnnotationPresent(Inject.class)) {
                            HANDLERS.computeIfAbsent(((Type) target).getClassName(), name -> new ArrayList<>()).add(method);
                        }
                    }
                }
            }
        }
    }

    // Returns the callback a handler cancelled, or null when the target's own body should run.
    public static <R> CallbackInfoReturnable<R> head(Method target, Object... args) {
        String nameAndDescriptor = target.getName() + Type.getMethodDescriptor(target);
        for (Method handler : HANDLERS.getOrDefault(target.getDeclaringClass().getName(), List.of())) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (Arrays.asList(inject.method()).contains(nameAndDescriptor)
                    && Arrays.stream(inject.at()).anyMatch(at -> at.value().equals("HEAD"))) {
                CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(target.getName(), inject.cancellable());
                Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
                handlerArgs[args.length] = callback;
                try {
                    handler.setAccessible(true);
                    handler.invoke(null, handlerArgs);
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException(exception);
                }
                if (callback.isCancelled()) {
                    return callback;
                }
            }
        }
        return null;
    }
}
