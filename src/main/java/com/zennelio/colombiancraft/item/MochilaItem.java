package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.registry.ModSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

/**
 * Mochila arhuaca: <b>se pone</b> como prenda. Agachado, el clic
 * derecho abre su contenido, como una caja de shulker.
 *
 * <p>El contenido se guarda DENTRO del ítem (componente
 * {@code container}), así que viaja puesto o en el inventario y no
 * se pierde. El menú usa {@link ShulkerBoxMenu} sobre 27 espacios.</p>
 *
 * <p>No entra en otros contenedores.</p>
 */
public class MochilaItem extends RopaItem {

    /**
     * 27 slots, the layout ShulkerBoxMenu expects.
     */
    public static final int SLOTS = 27;

    public MochilaItem(String model,
                       Holder<ArmorMaterial> material, ArmorItem.Type type, Properties props) {
        super(model, material, type, props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Sin agacharse: uso normal de la prenda.
        if (!player.isShiftKeyDown()) {
            // Without sneaking it is equipped like any other garment.
            return super.use(level, player, hand);
        }
        if (!level.isClientSide()) {
            // The menu opens server side only. Its container wraps the held stack itself, so edits
            // are written into that item.
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new ShulkerBoxMenu(id, inv, new Contenido(stack, hand)),
                    stack.getHoverName()));
            level.playSound(null, player.blockPosition(), ModSounds.OBJETO_MOCHILA.get(), SoundSource.PLAYERS, 0.8F, 1.2F);
        }
        // Success on the client and consume on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    /**
     * Keeps the mochila out of container items such as shulker boxes and bundles, which prevents
     * nesting.
     */
    @Override
    public boolean canFitInsideContainerItems() {
        return false;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.colombiancraft.mochila_arhuaca.tooltip")
                .withStyle(ChatFormatting.GRAY));
        // Cuenta las ranuras ocupadas.
        // Counts occupied slots, not total items.
        long n = stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).nonEmptyStream().count();
        if (n > 0) {
            tooltip.add(Component.translatable("item.colombiancraft.mochila_arhuaca.lleva", n)
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * {@link SimpleContainer} respaldado por el componente {@code container} del
     * ítem: lee los ítems al abrir y los guarda de vuelta en cada cambio.
     */
    private static class Contenido extends SimpleContainer {

        private final ItemStack stack;
        private final InteractionHand hand;
        /**
         * While true, setChanged does not write back. The constructor's setItem calls would
         * otherwise save partial contents.
         */
        private boolean loading = true;

        Contenido(ItemStack stack, InteractionHand hand) {
            super(SLOTS);
            this.stack = stack;
            this.hand = hand;
            // copyInto fills at most SLOTS entries. Empty slots stay EMPTY.
            NonNullList<ItemStack> items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
            stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(items);
            for (int i = 0; i < SLOTS; i++) {
                setItem(i, items.get(i));
            }
            loading = false;
        }

        @Override
        public void setChanged() {
            super.setChanged();
            if (!loading) {
                // Each change writes a full snapshot of all 27 slots into the item.
                stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
            }
        }

        /**
         * The menu stays open only while the same stack is in the same hand. Swapping it closes
         * the menu, so edits never reach a stack no longer held.
         */
        @Override
        public boolean stillValid(Player player) {
            // Válido mientras la misma mochila siga en la mano.
            return player.getItemInHand(hand) == stack;
        }
    }
}
