package com.pelrotra.nachosell;

import java.util.List;
import java.util.Map;

import net.fc.ec3.Theme;
import net.fc.ec3.ui.Panel;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Shows the balance found now and every surface that shows an amount ({@link Balance#report}),
 * so that a player can pin the right one: a click on a row pins its source for this server.
 */
public final class BalancePanel extends Panel {

    private static final int ROW_H = 18;

    /** The report rows drawn in the last frame, which clicks are matched against. */
    private List<Map<String, Object>> rows = List.of();

    public BalancePanel() {
        super("Balance");
        addButton("Auto", () -> pin(null));
        addButton("Close", this::onClose);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        rows = Balance.report(minecraft);
        super.extractRenderState(g, mouseX, mouseY, partialTick);
    }

    @Override
    protected String subtitle() {
        Balance.Reading r = Balance.read(minecraft);
        return r == null ? "No balance found" : r.text() + " \u00A78from " + r.source();
    }

    @Override
    protected String headerStatus() {
        return Balance.hasExact() ? "server-exact captured" : "no server-exact yet";
    }

    @Override
    protected int contentHeight() {
        return rows.size() * ROW_H;
    }

    @Override
    protected void drawContent(GuiGraphicsExtractor g, int x, int y, int w, int mouseX, int mouseY) {
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> r = rows.get(i);
            int ry = y + i * ROW_H;
            row(g, x, ry, w, ROW_H - 2, hovering(x, ry, w, ROW_H - 2, mouseX, mouseY), false, 0xFFFFB84A);
            Theme.text(g, font, (String) r.get("source"), x + 8, ry + 4, 0xFFFFB84A);
            Theme.text(g, font, (String) r.get("match"), x + 100, ry + 4, 0xFFFFFFFF);
            Theme.text(g, font, (String) r.get("text"), x + 170, ry + 4, 0xFFAAB0BC);
        }
    }

    @Override
    protected boolean clickContent(double mouseX, double contentY, int button) {
        int i = (int) (contentY / ROW_H);
        if (i >= rows.size()) return false;
        pin((String) rows.get(i).get("source"));
        return true;
    }

    /** Pins {@code source} for the current server, or everywhere when not on one; null drops it. */
    private void pin(String source) {
        NachoConfig cfg = NachoConfig.get();
        String srv = Balance.currentServer(minecraft);
        if (srv == null) cfg.balanceSource = source == null ? "auto" : source;
        else if (source == null) cfg.balanceSourceByServer.remove(srv);
        else cfg.balanceSourceByServer.put(srv, source);
        cfg.save();
    }
}
