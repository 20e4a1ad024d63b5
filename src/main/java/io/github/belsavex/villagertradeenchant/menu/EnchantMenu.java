/*
 * Runs villager enchanting on the server and mirrors its state on the client. Both input stacks
 * live in Inputs, and every change there calls slotsChanged. slotsChanged rebuilds the entry list
 * from the input item, recomputes the result slot and sends the list to the player only when it or
 * the selection differs from what was last sent. The client sends a choice through select, which
 * refreshes the payment slot. Taking the result charges the price and empties the input. The
 * villager is held as trading partner while the menu is open and released when it closes.
 */
package io.github.belsavex.villagertradeenchant.menu;

import io.github.belsavex.villagertradeenchant.config.Price;
import io.github.belsavex.villagertradeenchant.enchant.EnchantEntries;
import io.github.belsavex.villagertradeenchant.enchant.EnchantEntry;
import io.github.belsavex.villagertradeenchant.network.EnchantEntriesPayload;
import io.github.belsavex.villagertradeenchant.platform.Services;
import io.github.belsavex.villagertradeenchant.villager.EnchanterProfession;

import java.util.List;
import java.util.OptionalInt;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.Nullable;

/**
 * The villager enchanting screen: one item in, one paying stack in, a clickable list of enchantments
 * out.
 */
public final class EnchantMenu extends AbstractContainerMenu {

    public static final int INPUT_SLOT = 0;
    public static final int PAYMENT_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    /**
     * Menu slot indices follow addSlot order: 0 to 2 are the menu's own slots, 3 to 29 the main
     * inventory and 30 to 38 the hotbar. HOTBAR_END is exclusive.
     */
    private static final int INVENTORY_START = 3;
    private static final int HOTBAR_START = 30;
    private static final int HOTBAR_END = 39;

    /** Null on the client, which only receives state through {@link #setEntries}. */
    private final @Nullable Villager villager;
    /**
     * Set only on the server when a villager is present; syncEntries sends nothing without it.
     */
    private final @Nullable ServerPlayer owner;
    private final SimpleContainer inputs = new Inputs();
    private final ResultContainer result = new ResultContainer();
    private List<EnchantEntry> entries = List.of();
    /**
     * May point into an older entry list, so reads go through currentEntry, which matches it again
     * by enchantment and level.
     */
    private @Nullable EnchantEntry selected;

    // For diff-syncing the list down to the client: only resend when something actually changed.
    private List<EnchantEntry> sentEntries = List.of();
    /**
     * -1 stands for no selection, so an empty list with nothing selected matches the initial state
     * and is not sent.
     */
    private int sentSelection = -1;

    /** Client-side constructor. */
    public EnchantMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, null);
    }

    private EnchantMenu(int containerId, Inventory playerInventory, @Nullable Villager villager) {
        super(Services.PLATFORM.enchantMenuType(), containerId);
        this.villager = villager;
        // owner is non-null only for the server-side instance with a villager; the client
        // constructor passes null.
        this.owner = villager != null && playerInventory.player instanceof ServerPlayer serverPlayer ? serverPlayer : null;

        // Slots must be added in the order of the index constants above, because quickMoveStack
        // and the payment scan address them by position.
        addSlot(new InputSlot(136, 37));
        addSlot(new Slot(inputs, PAYMENT_SLOT, 162, 37));
        addSlot(new ResultSlot(220, 37));

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // Player inventory indices 9 to 35 hold the main grid; for example y=1, x=2 is
                // inventory index 20 at menu index 14.
                addSlot(new Slot(playerInventory, x + y * 9 + 9, 108 + x * 18, 84 + y * 18));
            }
        }
        for (int x = 0; x < 9; x++) {
            addSlot(new Slot(playerInventory, x, 108 + x * 18, 142));
        }
    }

    /** Opens the menu and claims the villager as the trading player, releasing it if opening fails. */
    public static void open(Player player, Villager villager) {
        // The trading player is set before opening because stillValid requires it. It is cleared
        // again if openMenu reports no container.
        villager.setTradingPlayer(player);
        OptionalInt opened = player.openMenu(new SimpleMenuProvider(
                (id, inventory, p) -> new EnchantMenu(id, inventory, villager),
                villager.getDisplayName()));
        if (opened.isEmpty()) {
            villager.setTradingPlayer(null);
        }
    }

    public List<EnchantEntry> entries() {
        return entries;
    }

    public @Nullable EnchantEntry selectedEntry() {
        return currentEntry();
    }

    // --- client-side ---

    public void setEntries(List<EnchantEntry> entries, int selectedIndex) {
        this.entries = entries;
        // An index of -1 or one out of range leaves nothing selected.
        this.selected = selectedIndex >= 0 && selectedIndex < entries.size() ? entries.get(selectedIndex) : null;
    }

    // --- server-side ---

    /** Selects the matching entry, or resends the list if there is none. */
    public void select(ResourceKey<Enchantment> enchantment, int level) {
        // Only options present in the server's own list can be chosen; the client's request is
        // matched by registry key and level.
        EnchantEntry chosen = entries.stream()
                .filter(entry -> entry.enchantment().is(enchantment) && entry.level() == level)
                .findFirst()
                .orElse(null);
        if (chosen == null) {
            // The forced resend corrects a client whose list has gone stale even when the server's
            // state has not changed.
            syncEntries(true);
            return;
        }
        this.selected = chosen;
        movePaymentFromInventory(chosen.price());
        // Called explicitly because the payment move may leave the container untouched and so fire
        // no change of its own.
        slotsChanged(inputs);
    }

    /** Returns the current payment to the inventory, then fills the payment slot from the player's inventory. */
    private void movePaymentFromInventory(Price price) {
        ItemStack payment = inputs.getItem(PAYMENT_SLOT);
        if (!payment.isEmpty()) {
            // moveItemStackTo is called with reverse set, so it fills from the hotbar end first.
            // If nothing could move, the old payment stays and no refill happens.
            if (!moveItemStackTo(payment, INVENTORY_START, HOTBAR_END, true)) {
                return;
            }
            inputs.setItem(PAYMENT_SLOT, payment);
        }
        // A payment that was only partly returned still occupies the slot, so the refill is
        // skipped.
        if (!inputs.getItem(PAYMENT_SLOT).isEmpty()) {
            return;
        }
        // Matching stacks with the same components are merged into the payment slot in slot order.
        // With a maximum of 64 and stacks of 40 and 30, the first gives 40 and the second 24,
        // leaving 6, and the full slot ends the scan.
        for (int slotIndex = INVENTORY_START; slotIndex < HOTBAR_END; slotIndex++) {
            ItemStack stack = slots.get(slotIndex).getItem();
            ItemStack existing = inputs.getItem(PAYMENT_SLOT);
            if (!stack.is(price.item()) || !(existing.isEmpty() || ItemStack.isSameItemSameComponents(stack, existing))) {
                continue;
            }
            int room = stack.getMaxStackSize() - existing.getCount();
            int take = Math.min(room, stack.getCount());
            ItemStack newExisting = stack.copyWithCount(existing.getCount() + take);
            stack.shrink(take);
            inputs.setItem(PAYMENT_SLOT, newExisting);
            if (newExisting.getCount() >= newExisting.getMaxStackSize()) {
                return;
            }
        }
    }

    @Override
    public void slotsChanged(Container container) {
        if (villager != null) {
            // The client instance has no villager, so its list comes only from setEntries.
            entries = EnchantEntries.forItem(inputs.getItem(INPUT_SLOT), villager.registryAccess());
            updateResult();
            syncEntries(false);
        }
        super.slotsChanged(container);
    }

    private void syncEntries(boolean force) {
        if (owner == null) {
            return;
        }
        EnchantEntry current = currentEntry();
        // currentEntry returns an element of entries, so a non-null selection is always found
        // here.
        int selection = current == null ? -1 : entries.indexOf(current);
        if (force || selection != sentSelection || !entries.equals(sentEntries)) {
            sentEntries = entries;
            sentSelection = selection;
            Services.PLATFORM.sendEntries(owner, new EnchantEntriesPayload(containerId, entries, selection));
        }
    }

    private void updateResult() {
        EnchantEntry entry = currentEntry();
        ItemStack input = inputs.getItem(INPUT_SLOT);
        // The result appears only while the selected option is still offered and the payment stack
        // is the price item in at least the price count. Because this runs on every input change,
        // removing payment clears the output.
        ItemStack output = entry != null && entry.isPaidBy(inputs.getItem(PAYMENT_SLOT))
                ? EnchantEntries.apply(input, entry.enchantment(), entry.level())
                : ItemStack.EMPTY;
        result.setItem(0, output);
    }

    /** Re-matches {@link #selected} against the current (rebuilt) entry list; returns null if the option is gone. */
    private @Nullable EnchantEntry currentEntry() {
        if (selected != null) {
            for (EnchantEntry entry : entries) {
                if (entry.isSameOption(selected)) {
                    return entry;
                }
            }
        }
        return null;
    }

    private void takeResult() {
        EnchantEntry entry = currentEntry();
        if (entry != null) {
            // Only the price count is removed; any extra payment stays in the slot.
            inputs.getItem(PAYMENT_SLOT).shrink(entry.price().count());
        }
        // Clearing the input fires Inputs.setChanged, which rebuilds the entries from an empty
        // input as an empty list and so clears the result slot.
        inputs.setItem(INPUT_SLOT, ItemStack.EMPTY);
        if (villager != null) {
            villager.level().playSound(
                    null, villager.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.NEUTRAL,
                    1.0F, villager.getRandom().nextFloat() * 0.1F + 0.9F);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack source = slot.getItem();
        ItemStack original = source.copy();

        // Result items go to the inventory starting from the hotbar end, and onQuickCraft is
        // called for the moved amount.
        if (index == RESULT_SLOT) {
            if (!moveItemStackTo(source, INVENTORY_START, HOTBAR_END, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(source, original);
        } else if (index == INPUT_SLOT || index == PAYMENT_SLOT) {
            if (!moveItemStackTo(source, INVENTORY_START, HOTBAR_END, false)) {
                return ItemStack.EMPTY;
            }
        } else {
            // From the player's inventory: the paying item goes to the payment slot, anything else
            // goes to the enchant input (only if it's empty), otherwise the
            // usual hotbar <-> inventory shift.
            if (!moveToInputs(source)) {
                // Items move between the two inventory areas: from the hotbar (30 to 38) into 3 to
                // 29, otherwise into the hotbar.
                boolean fromHotbar = index >= HOTBAR_START;
                if (!moveItemStackTo(source, fromHotbar ? INVENTORY_START : HOTBAR_START,
                        fromHotbar ? HOTBAR_START : HOTBAR_END, false)) {
                    return ItemStack.EMPTY;
                }
            }
        }

        if (source.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // An unchanged count means nothing moved, so an empty stack is returned and onTake is not
        // called.
        if (source.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
        }
        // For the result slot this runs takeResult, which charges the payment.
        slot.onTake(player, source);
        return original;
    }

    private boolean moveToInputs(ItemStack source) {
        EnchantEntry entry = currentEntry();
        // The price item goes to the payment slot only while an option is selected; otherwise it
        // is handled like any other item.
        if (entry != null && source.is(entry.price().item())) {
            return moveItemStackTo(source, PAYMENT_SLOT, RESULT_SLOT, false);
        }
        // An item is placed in the input slot only when that slot is empty, and InputSlot limits
        // the move to one item.
        return !slots.get(INPUT_SLOT).hasItem() && moveItemStackTo(source, INPUT_SLOT, PAYMENT_SLOT, false);
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack carried, Slot slot) {
        // Keeps double-click gathering from pulling items out of the result slot.
        return slot.container != result && super.canTakeItemForPickAll(carried, slot);
    }

    @Override
    public boolean stillValid(Player player) {
        // The client is always valid. On the server, && binds tighter than ||, so the villager
        // must be alive, still trading with this player and still have the enchanter profession.
        return villager == null || villager.isAlive()
                && villager.getTradingPlayer() == player
                && EnchanterProfession.is(villager.getVillagerData());
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        if (villager != null) {
            // The villager is released only if it is still bound to this player, and any input and
            // payment stacks go back to the player.
            if (villager.getTradingPlayer() == player) {
                villager.setTradingPlayer(null);
            }
            clearContainer(player, inputs);
        }
    }

    /** The enchant input: a single item rather than a stack. */
    private class InputSlot extends Slot {
        InputSlot(int x, int y) {
            super(inputs, INPUT_SLOT, x, y);
        }

        @Override
        public int getMaxStackSize() {
            // A limit of one keeps the input in line with apply, which enchants a single copy, and
            // with takeResult, which clears the whole input.
            return 1;
        }
    }

    /** Holds the input and payment stacks and refreshes the menu on every change. */
    private class Inputs extends SimpleContainer {
        Inputs() {
            // Two slots, for the input and the payment; the result lives in its own container.
            super(2);
        }

        @Override
        public void setChanged() {
            super.setChanged();
            // Every change to the input or payment slots rebuilds the entries and the result
            // through slotsChanged.
            EnchantMenu.this.slotsChanged(this);
        }
    }

    private class ResultSlot extends Slot {
        ResultSlot(int x, int y) {
            super(result, 0, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // The result slot is output only.
            return false;
        }

        @Override
        public void onTake(Player player, ItemStack taken) {
            // The payment is charged and the input cleared before the base take handling runs.
            takeResult();
            super.onTake(player, taken);
        }
    }
}
