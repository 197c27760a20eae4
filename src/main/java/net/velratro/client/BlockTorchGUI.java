/*
 * Screen that splits the item registry into two paged lists: unblocked items on the left, filtered
 * by a search box, and the player's blocked items on the right. Clicking a row moves that item to
 * the other list. Row clicks and the toggle button change the shared player settings object
 * directly, so Cancel restores a snapshot taken in the constructor, while Done, Escape and B save
 * the config instead. Every change goes through updateItems, which recomputes the filtered list
 * and page counts and clamps both pages. It then calls createWidgets, which rebuilds only the
 * visible row buttons.
 */
package net.velratro.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.velratro.BlockTorch;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class BlockTorchGUI extends Screen {
    /**
     * Six rows of 28 pixels give each list a height of 168 pixels. These sizes drive the layout
     * math repeated in init, createWidgets, extractRenderState and mouseScrolled.
     */
    private static final int ITEMS_PER_PAGE = 6;
    private static final int ITEM_HEIGHT = 28;
    private static final int LIST_WIDTH = 220;
    private static final int LIST_HEIGHT = ITEMS_PER_PAGE * ITEM_HEIGHT;
    private static final int ICON_SIZE = 18;

    /**
     * Row buttons currently on screen, kept so that createWidgets can remove them before adding
     * the next page's rows.
     */
    private List<AbstractWidget> availableWidgets = new ArrayList<>();
    private List<AbstractWidget> blockedWidgets = new ArrayList<>();
    private EditBox searchBox;
    private Button doneButton;
    private Button cancelButton;
    private Button toggleButton;
    private Button nextPageAvailable;
    private Button prevPageAvailable;
    private Button nextPageBlocked;
    private Button prevPageBlocked;
    private List<Identifier> allItems;
    private List<Identifier> filteredItems;
    private String searchFilter = "";
    private int availablePage = 0;
    private int blockedPage = 0;
    private int maxAvailablePages = 1;
    private int maxBlockedPages = 1;
    /**
     * Maps each registry id to its hover name, filled once in the constructor so that filtering
     * and drawing do not build an ItemStack per item each time.
     */
    private final Map<Identifier, String> displayNameCache = new HashMap<>();
    /**
     * Enabled flag and blocked set as they were when the screen was built. The blocked set is
     * copied into a new HashSet, so later edits to the live set do not reach it.
     */
    private BlockTorch.PlayerSettings originalSettings;

    public BlockTorchGUI() {
        super(Component.literal("BlockTorch Configuration"));
        allItems = new ArrayList<>(BuiltInRegistries.ITEM.keySet());
        // Sorting by the id string, e.g. minecraft:acacia_boat before minecraft:torch, fixes the
        // order of the left list.
        allItems.sort(Comparator.comparing(Identifier::toString));
        filteredItems = new ArrayList<>(allItems);
        originalSettings = new BlockTorch.PlayerSettings();
        BlockTorch.PlayerSettings settings = BlockTorch.getPlayerSettings(Minecraft.getInstance().player);
        originalSettings.enabled = settings.enabled;
        originalSettings.blockedItems = new HashSet<>(settings.blockedItems);
        buildDisplayNameCache();
    }

    private void buildDisplayNameCache() {
        displayNameCache.clear();
        for (Identifier id : allItems) {
            // orElseThrow aborts construction if a key from the registry's own key set resolves to
            // no item.
            displayNameCache.put(id, new ItemStack(BuiltInRegistries.ITEM.get(id).orElseThrow()).getHoverName().getString());
        }
    }

    private String getDisplayName(Identifier id) {
        // Ids not in the cache fall back to their full string form.
        return displayNameCache.getOrDefault(id, id.toString());
    }

    /**
     * Left edge of the blocked list, 15 pixels right of centre, matching bx in the other methods.
     */
    private int blockedX() {
        return width / 2 + 15;
    }

    @Override
    protected void init() {
        super.init();
        int cx = width / 2;
        int cy = height / 2;
        // The left list ends 15 pixels left of centre and the right list starts 15 pixels right of
        // it, leaving a 30-pixel gap. With width 480, cx is 240, so ax is 5 and bx is 255.
        int ax = cx - LIST_WIDTH - 15;
        int bx = cx + 15;

        searchBox = new EditBox(font, cx - 110, cy - LIST_HEIGHT / 2 - 50, LIST_WIDTH, 20, Component.literal("Search items..."));
        searchBox.setResponder(this::onSearchChanged);

        cancelButton = Button.builder(Component.literal("Cancel").withStyle(ChatFormatting.RED), button -> cancelChanges())
                .bounds(cx - 110, cy + LIST_HEIGHT / 2 + 20, 80, 20).build();

        doneButton = Button.builder(Component.literal("Done").withStyle(ChatFormatting.GREEN), button -> saveAndClose())
                .bounds(cx + 30, cy + LIST_HEIGHT / 2 + 20, 80, 20).build();

        // The label follows the live enabled flag, which may already differ from the snapshot.
        toggleButton = Button.builder(BlockTorch.getPlayerSettings(minecraft.player).enabled ? Component.literal("Enabled").withStyle(ChatFormatting.GREEN) : Component.literal("Disabled").withStyle(ChatFormatting.RED), button -> toggleEnabled())
                .bounds(cx - 40, cy + LIST_HEIGHT / 2 + 20, 80, 20).build();

        // Page buttons clamp to between 0 and max pages minus 1 before rebuilding, so a click past
        // either end leaves the page unchanged.
        prevPageAvailable = Button.builder(Component.literal("<"), button -> { availablePage = Math.max(0, availablePage - 1); updateItems(); })
                .bounds(ax, cy - LIST_HEIGHT / 2 - 20, 20, 20).build();

        nextPageAvailable = Button.builder(Component.literal(">"), button -> { availablePage = Math.min(maxAvailablePages - 1, availablePage + 1); updateItems(); })
                .bounds(ax + LIST_WIDTH - 20, cy - LIST_HEIGHT / 2 - 20, 20, 20).build();

        prevPageBlocked = Button.builder(Component.literal("<"), button -> { blockedPage = Math.max(0, blockedPage - 1); updateItems(); })
                .bounds(bx, cy - LIST_HEIGHT / 2 - 20, 20, 20).build();

        nextPageBlocked = Button.builder(Component.literal(">"), button -> { blockedPage = Math.min(maxBlockedPages - 1, blockedPage + 1); updateItems(); })
                .bounds(bx + LIST_WIDTH - 20, cy - LIST_HEIGHT / 2 - 20, 20, 20).build();

        addRenderableWidget(searchBox);
        addRenderableWidget(cancelButton);
        addRenderableWidget(doneButton);
        addRenderableWidget(toggleButton);
        addRenderableWidget(prevPageAvailable);
        addRenderableWidget(nextPageAvailable);
        addRenderableWidget(prevPageBlocked);
        addRenderableWidget(nextPageBlocked);
        // This must come after the page buttons are built, because createWidgets sets their active
        // flags.
        updateItems();
    }

    private void onSearchChanged(String filter) {
        this.searchFilter = filter.toLowerCase();
        // A new filter returns the left list to its first page; the blocked page is kept.
        availablePage = 0;
        updateItems();
    }

    private void updateItems() {
        BlockTorch.PlayerSettings settings = BlockTorch.getPlayerSettings(minecraft.player);

        // Both branches drop items that are already blocked, comparing the id string with the
        // stored strings, so an item appears in only one list.
        if (searchFilter.isEmpty()) {
            filteredItems = allItems.stream()
                    .filter(item -> !settings.blockedItems.contains(item.toString()))
                    .collect(Collectors.toList());
        } else {
            filteredItems = allItems.stream().filter(item -> {
                String id = item.toString().toLowerCase();
                String displayName = getDisplayName(item).toLowerCase();
                // A filter containing a colon is taken as a full id and must equal it. For
                // example, minecraft:torch matches just that item, while a partial id such as
                // minecraft:tor matches nothing. Otherwise the filter may appear anywhere in the
                // id or the display name.
                if (searchFilter.contains(":")) return id.equals(searchFilter);
                return id.contains(searchFilter) || displayName.contains(searchFilter);
            }).filter(item -> !settings.blockedItems.contains(item.toString())).collect(Collectors.toList());
        }

        // Ceiling division with a floor of one page: 13 items give 3 pages, 6 give 1, and 0 still
        // give 1, so the page text reads 1/1.
        maxAvailablePages = Math.max(1, (int) Math.ceil((double) filteredItems.size() / ITEMS_PER_PAGE));

        // Stored strings that tryParse rejects are dropped, so they count toward neither the page
        // total nor the rows.
        List<Identifier> blocked = settings.blockedItems.stream()
                .map(Identifier::tryParse)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        maxBlockedPages = Math.max(1, (int) Math.ceil((double) blocked.size() / ITEMS_PER_PAGE));

        // Clamping keeps the current page valid after a list shrinks. For example, unblocking the
        // only item on blocked page index 1 out of 7 leaves 6 items and 1 page, so the view moves
        // back to index 0.
        availablePage = Math.min(availablePage, maxAvailablePages - 1);
        blockedPage = Math.min(blockedPage, maxBlockedPages - 1);

        createWidgets();
    }

    private void createWidgets() {
        // Old rows are removed first, so each rebuild replaces the row buttons rather than
        // stacking new ones on top.
        for (AbstractWidget widget : availableWidgets) removeWidget(widget);
        for (AbstractWidget widget : blockedWidgets) removeWidget(widget);
        availableWidgets.clear();
        blockedWidgets.clear();

        int cx = width / 2;
        int cy = height / 2;
        int ax = cx - LIST_WIDTH - 15;
        int bx = cx + 15;
        // Rows start 10 pixels below the top of a vertically centred block of LIST_HEIGHT, the
        // same area the dark list backgrounds cover.
        int listTop = cy - LIST_HEIGHT / 2 + 10;

        // Page index 1 shows entries 6 to 11, and endIndex stops at the list size on a short last
        // page.
        int startIndex = availablePage * ITEMS_PER_PAGE;
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, filteredItems.size());
        for (int i = startIndex; i < endIndex; i++) {
            ItemButton button = new ItemButton(filteredItems.get(i), ax, listTop + (i - startIndex) * ITEM_HEIGHT, LIST_WIDTH, ITEM_HEIGHT, true);
            availableWidgets.add(button);
            addRenderableWidget(button);
        }

        // Sorting by the id string gives the right column a stable order across rebuilds.
        List<Identifier> blocked = BlockTorch.getPlayerSettings(minecraft.player).blockedItems.stream()
                .map(Identifier::tryParse)
                .filter(Objects::nonNull)
                .sorted(Comparator.comparing(Identifier::toString))
                .collect(Collectors.toList());

        startIndex = blockedPage * ITEMS_PER_PAGE;
        endIndex = Math.min(startIndex + ITEMS_PER_PAGE, blocked.size());
        for (int i = startIndex; i < endIndex; i++) {
            ItemButton button = new ItemButton(blocked.get(i), bx, listTop + (i - startIndex) * ITEM_HEIGHT, LIST_WIDTH, ITEM_HEIGHT, false);
            blockedWidgets.add(button);
            addRenderableWidget(button);
        }

        // Each arrow is disabled at its end of the list, so when a list has one page both of its
        // arrows are inactive.
        prevPageAvailable.active = availablePage > 0;
        nextPageAvailable.active = availablePage < maxAvailablePages - 1;
        prevPageBlocked.active = blockedPage > 0;
        nextPageBlocked.active = blockedPage < maxBlockedPages - 1;
    }

    private void toggleEnabled() {
        BlockTorch.PlayerSettings settings = BlockTorch.getPlayerSettings(minecraft.player);
        // The flag changes on the live settings at once; Cancel puts back the snapshot value.
        settings.enabled = !settings.enabled;
        toggleButton.setMessage(settings.enabled ? Component.literal("Enabled").withStyle(ChatFormatting.GREEN) : Component.literal("Disabled").withStyle(ChatFormatting.RED));
    }

    private void saveAndClose() {
        // The live settings already hold every edit, so closing only needs a save.
        BlockTorch.saveConfig();
        onClose();
    }

    private void cancelChanges() {
        BlockTorch.PlayerSettings settings = BlockTorch.getPlayerSettings(minecraft.player);
        settings.enabled = originalSettings.enabled;
        // Restores the set in place, so the settings object keeps its own collection instance.
        settings.blockedItems.clear();
        settings.blockedItems.addAll(originalSettings.blockedItems);
        onClose();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int cx = width / 2;
        int cy = height / 2;
        int ax = cx - LIST_WIDTH - 15;
        int bx = cx + 15;

        // Dims the whole screen, then draws a 530 by 308 panel with a one-pixel border on each
        // side.
        graphics.fill(0, 0, width, height, 0xAA000000);

        int boxWidth = 530;
        int boxHeight = 308;
        graphics.fill(cx - boxWidth / 2, cy - boxHeight / 2, cx + boxWidth / 2, cy + boxHeight / 2, 0xFF1B1B1B);
        graphics.fill(cx - boxWidth / 2, cy - boxHeight / 2, cx + boxWidth / 2, cy - boxHeight / 2 + 1, 0xFF5A5A5A);
        graphics.fill(cx - boxWidth / 2, cy + boxHeight / 2 - 1, cx + boxWidth / 2, cy + boxHeight / 2, 0xFF5A5A5A);
        graphics.fill(cx - boxWidth / 2, cy - boxHeight / 2, cx - boxWidth / 2 + 1, cy + boxHeight / 2, 0xFF5A5A5A);
        graphics.fill(cx + boxWidth / 2 - 1, cy - boxHeight / 2, cx + boxWidth / 2, cy + boxHeight / 2, 0xFF5A5A5A);

        // Dark list backgrounds cover the same area that createWidgets fills with rows.
        graphics.fill(ax, cy - LIST_HEIGHT / 2 + 10, ax + LIST_WIDTH, cy + LIST_HEIGHT / 2 + 10, 0xFF1B1B1B);
        graphics.fill(bx, cy - LIST_HEIGHT / 2 + 10, bx + LIST_WIDTH, cy + LIST_HEIGHT / 2 + 10, 0xFF1B1B1B);

        // Widgets are drawn after the backgrounds and before the labels, so the rows sit on the
        // dark fills.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        graphics.centeredText(font, "Available Items", ax + LIST_WIDTH / 2, cy - LIST_HEIGHT / 2 - 20, 0xFFFFFFFF);
        graphics.centeredText(font, "BlockList", bx + LIST_WIDTH / 2, cy - LIST_HEIGHT / 2 - 20, 0xFFFFFFFF);

        // The left count is the total of the filtered list, not just the visible page.
        int availableCount = filteredItems.size();
        int blockedCount = BlockTorch.getPlayerSettings(minecraft.player).blockedItems.size();

        graphics.text(font, availableCount + " items", ax, cy + LIST_HEIGHT / 2 + 35, 0xFFAAAAAA, false);
        String blockedText = blockedCount + " blocked";
        // Right-aligned by subtracting the text width from the list's right edge.
        graphics.text(font, blockedText, bx + LIST_WIDTH - font.width(blockedText), cy + LIST_HEIGHT / 2 + 35, 0xFFAAAAAA, false);

        // Pages are shown one-based, so index 0 of 3 reads 1/3.
        graphics.text(font, (availablePage + 1) + "/" + maxAvailablePages, ax, cy + LIST_HEIGHT / 2 + 20, 0xFFAAAAAA, false);
        graphics.text(font, (blockedPage + 1) + "/" + maxBlockedPages, bx + LIST_WIDTH - font.width((blockedPage + 1) + "/" + maxBlockedPages), cy + LIST_HEIGHT / 2 + 20, 0xFFAAAAAA, false);

        graphics.centeredText(font, "NoPlacingTorch v1.1.5 by Emberwick", cx, cy + LIST_HEIGHT / 2 + 50, 0xFF888888);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Escape and B both save and close instead of using the default close. B is ignored while
        // the search box is focused, so the letter can still be typed.
        if (event.key() == GLFW.GLFW_KEY_ESCAPE) { saveAndClose(); return true; }
        if (event.key() == GLFW.GLFW_KEY_B && !searchBox.isFocused()) { saveAndClose(); return true; }
        return super.keyPressed(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int listTop = height / 2 - LIST_HEIGHT / 2 + 10;
        int listBottom = listTop + LIST_HEIGHT;
        int ax = width / 2 - LIST_WIDTH - 15;

        // Scrolling over a list changes its page: a positive amount goes back a page and any other
        // amount goes forward, clamped like the arrow buttons. Scrolls elsewhere go to the default
        // handler.
        if (mouseY >= listTop && mouseY <= listBottom) {
            if (mouseX >= ax && mouseX <= ax + LIST_WIDTH) {
                availablePage = verticalAmount > 0 ? Math.max(0, availablePage - 1) : Math.min(maxAvailablePages - 1, availablePage + 1);
                updateItems();
                return true;
            } else if (mouseX >= blockedX() && mouseX <= blockedX() + LIST_WIDTH) {
                blockedPage = verticalAmount > 0 ? Math.max(0, blockedPage - 1) : Math.min(maxBlockedPages - 1, blockedPage + 1);
                updateItems();
                return true;
            }
        }
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * One row button. isAvailable is true in the left list, where a click blocks the item, and
     * false in the right list, where a click unblocks it.
     */
    class ItemButton extends Button {
        private final Identifier itemId;
        private final boolean isAvailable;

        public ItemButton(Identifier itemId, int x, int y, int w, int h, boolean isAvailable) {
            // The empty handler is not used, because onPress is overridden.
            super(x, y, w, h, Component.empty(), button -> {}, DEFAULT_NARRATION);
            this.itemId = itemId; this.isAvailable = isAvailable;
        }

        @Override
        public void onPress(InputWithModifiers input) {
            BlockTorch.PlayerSettings settings = BlockTorch.getPlayerSettings(minecraft.player);
            if (isAvailable) settings.blockedItems.add(itemId.toString());
            else settings.blockedItems.remove(itemId.toString());
            // Rebuilding removes this button from the screen and creates new rows, so the moved
            // item appears in the other list at once.
            updateItems();
        }

        @Override
        public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            // Hovered rows get a light outline and a tint, white in the left list and red in the
            // right.
            if (isHovered) {
                graphics.fill(getX() - 1, getY() - 1, getX() + width + 1, getY() + height + 1, 0x66FFFFFF);
                graphics.fill(getX(), getY(), getX() + width, getY() + height, isAvailable ? 0x44FFFFFF : 0x44FF5555);
            } else {
                graphics.fill(getX(), getY(), getX() + width, getY() + height, 0x22FFFFFF);
            }

            // An id missing from the registry draws an empty stack instead of failing.
            graphics.fakeItem(BuiltInRegistries.ITEM.get(itemId).map(ItemStack::new).orElse(ItemStack.EMPTY), getX() + 4, getY() + 5);

            String displayName = getDisplayName(itemId);
            // Names wider than the row minus the 18-pixel icon and 10 pixels of padding (192
            // pixels at width 220) are cut to 187 pixels and given an ellipsis.
            if (font.width(displayName) > width - ICON_SIZE - 10) {
                displayName = font.plainSubstrByWidth(displayName, width - ICON_SIZE - 15) + "...";
            }
            graphics.text(font, displayName, getX() + ICON_SIZE + 8, getY() + 9, 0xFFFFFFFF, false);
        }
    }
}
