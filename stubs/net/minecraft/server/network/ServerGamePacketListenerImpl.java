// Stand-in for Minecraft's ServerGamePacketListenerImpl; handleChatCommand runs the mods' mixins for it, as Fabric Loader would.
package net.minecraft.server.network;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.server.level.ServerPlayer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ServerGamePacketListenerImpl {
    private static final List<Class<?>> MIXINS = loadMixins();

    public ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /**
     * Runs only the injected mixin methods; Minecraft's handler would then go on to run the
     * command, which never happens here.
     */
    public void handleChatCommand(ServerboundChatCommandPacket packet) {
        CallbackInfo ci = new CallbackInfo("handleChatCommand", true);
        try {
            for (Class<?> mixin : MIXINS) {
                // Mixin merges into the target class; here each call makes a new mixin object and
                // copies this object's public fields into its @Shadow fields of the same name.
                Object instance = mixin.getDeclaredConstructor().newInstance();
                for (Field field : mixin.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Shadow.class)) field.set(instance, getClass().getField(field.getName()).get(this));
                }
                for (Method method : mixin.getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject == null || !List.of(inject.method()).contains("handleChatCommand")) continue;
                    method.setAccessible(true);
                    method.invoke(instance, packet, ci);
                    if (ci.isCancelled()) return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Class<?>> loadMixins() {
        List<Class<?>> mixins = new ArrayList<>();
        ClassLoader loader = ServerGamePacketListenerImpl.class.getClassLoader();
        try {
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                for (Object config : (List<?>) read(mod).get("mixins")) {
                    Map<?, ?> mixinConfig = read(loader.getResource((String) config));
                    for (Object name : (List<?>) mixinConfig.get("mixins")) {
                        String mixin = mixinConfig.get("package") + "." + name;
                        ClassNode node = new ClassNode();
                        new ClassReader(mixin).accept(node, ClassReader.SKIP_CODE);
                        if (node.invisibleAnnotations.stream().anyMatch(a -> a.desc.equals(Type.getDescriptor(Mixin.class))
                                && a.values.contains(List.of(Type.getType(ServerGamePacketListenerImpl.class))))) mixins.add(Class.forName(mixin));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return mixins;
    }

    private static Map<?, ?> read(URL url) throws Exception {
        try (Reader reader = new InputStreamReader(url.openStream())) { return new Gson().fromJson(reader, Map.class); }
    }
}
