/*
 * Builds and serves two catalogs of collage layout templates, one for each AspectRatio constant.
 * Each template is a named PointDataList whose entries are PointData records holding a Point,
 * offsetX, offsetY and a selected flag. Both catalogs start empty. The first getLayouts call for a
 * ratio runs populateLayouts11 or populateTemplates, which append 51 hard-coded templates, and
 * then returns the stored list itself. filterBySlotCount goes through getLayouts, so it triggers
 * the same fill, and returns a new list of the templates whose items size equals the requested
 * count. Each catalog has three one-slot templates and six for every count from two to nine, and
 * both use the same points.
 */
package photogrid.photoeditor.collage.template;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns its own pair of lists and fills them separately. Nothing is static, so two
 * LayoutCatalog objects build two separate sets of template objects, and changes made through one
 * instance's returned lists are not seen by the other.
 */
public class LayoutCatalog {

    /**
     * Selects which list getLayouts and filterBySlotCount work on. getLayouts tests each constant
     * with ==, so a null argument falls past both tests to the branch that returns a fresh empty
     * list. A constant added here without its own branch in getLayouts would be handled the same
     * way: an empty list on every call, and no matches in filterBySlotCount for any count.
     */
    public enum AspectRatio {
        COMPOSE_11,
        COMPOSE_43,
    }

    /**
     * Templates for COMPOSE_11. An empty list is the only sign that populateLayouts11 has not run
     * yet. getLayouts hands out this list itself, so whatever a caller adds, removes or reorders
     * is what later calls see. If a caller empties it completely, the next getLayouts call
     * rebuilds all 51 templates.
     */
    private List<PointDataList> layouts11 = new ArrayList<>();
    /**
     * Templates for COMPOSE_43, filled by populateTemplates under the same rule that empty means
     * not yet built. After the first fill it holds 51 entries in the order populateTemplates
     * appends them, so index 0 is freeoneframe_rect_1 and index 50 is freenineframe_6.
     */
    private List<PointDataList> layouts43 = new ArrayList<>();

    /**
     * Returns the templates of the chosen catalog whose slot count equals slotCount exactly, in
     * catalog order. With the data below, slotCount 1 yields three templates and 2 through 9 yield
     * six each. A count of 0, 10 or a negative number yields an empty list, never null. For
     * example, COMPOSE_11 with 4 walks all 51 entries and returns freefour1 to freefour6. The
     * returned ArrayList is new, but its elements are the catalog's own PointDataList objects, so
     * editing one of them changes what later calls return.
     */
    public List<PointDataList> filterBySlotCount(LayoutCatalog.AspectRatio ar, int slotCount) {
        // Reading through getLayouts instead of the fields is what builds the catalog on first
        // use. A null ar gets an empty list here, so the loop never runs and the result is empty.
        List<PointDataList> layouts = getLayouts(ar);
        List<PointDataList> result = new ArrayList<>();
        // An ascending index loop keeps matches in the order the populate method appended them, so
        // freetwo1 comes before freetwo2 and freeoneframe_rect_3 comes after freeoneframe_rect_2.
        for (int i = 0; i < layouts.size(); i++) {
            // temp refers to the catalog's own object; nothing is copied at this step.
            PointDataList temp = layouts.get(i);
            // The size test uses ==, so a template never matches a smaller or larger request.
            // Asking for 3 skips the two-slot and the four-slot templates alike, even though each
            // holds points a three-photo collage could use.
            if (temp.items.size() == slotCount) {
                // The same object is added, so after this call a template is reachable both from
                // the catalog list and from the result list.
                result.add(temp);
            }
        }

        // A new list is returned on every call, even when it stays empty. Callers may add to or
        // remove from it without changing the catalog list, though the templates inside are still
        // shared.
        return result;
    }

    /**
     * Returns the stored list for the ratio, building it first if it is empty, and never copies
     * it. For COMPOSE_11, a first call runs populateLayouts11 and returns 51 entries. A second
     * call finds size 51, skips the fill and returns the same object again.
     */
    public List<PointDataList> getLayouts(LayoutCatalog.AspectRatio ar) {
        if (ar == AspectRatio.COMPOSE_11) {
            // The size check takes the place of an already-built flag. populateLayouts11 only
            // appends, so without this check every call would add another 51 templates. If a
            // caller removes some but not all entries, the check fails and the shorter list is
            // returned; only a fully emptied list is rebuilt.
            if (layouts11.size() == 0) {
                // Fills the field in place before the return below, so the first caller already
                // gets the complete list.
                populateLayouts11();
            }
            return layouts11;
        } else  if (ar == AspectRatio.COMPOSE_43) {
            // The same guard for the other catalog. populateTemplates also appends without
            // clearing, so this check is what keeps layouts43 at 51 entries across calls.
            if (layouts43.size() == 0) {
                // Despite its name, this method fills layouts43 and never touches layouts11.
                populateTemplates();
            }
            // Returned without copying, like layouts11 above, so callers share the stored list.
            return layouts43;
        } else {
            // Reached only when ar is null, because both constants are handled above. The list is
            // created anew on each call and never stored, so anything a caller adds to it is
            // dropped.
            return new ArrayList<>();
        }
    }

    /**
     * Appends the 51 COMPOSE_11 templates to layouts11 in a fixed order. The three one-slot
     * templates freeone1 to freeone3 come first, then six each for two through nine slots, named
     * freetwo1 up to freenine6. The method does not clear layouts11 and relies on the emptiness
     * check in getLayouts to run only once. Every slot gets its own new PointData with selected
     * set to true. Across all slots, offsetX stays between -0.3 and 0.3 and offsetY between 0.4
     * and 1.5.
     */
    private void populateLayouts11() {
        PointDataList pointList = new PointDataList();
        PointData pointData = new PointData();
        PointDataList freeOnetemp1 = new PointDataList();
        PointData pointDatatemp1 = new PointData();
        // Index 0 of layouts11. Each block sets every PointData field before addItem and appends
        // the list only once it is complete, so layouts11 never holds a half-built template. This
        // single slot sits at (153, 153) with offsetX 0 and offsetY 1.5, the largest offsetY used
        // in this method.
        freeOnetemp1.setName("freeone1");
        pointDatatemp1.point = new Point(153,153);
        pointDatatemp1.selected = true;
        pointDatatemp1.offsetX=0;
        pointDatatemp1.offsetY=1.5f;
        freeOnetemp1.addItem(pointDatatemp1);
        layouts11.add(freeOnetemp1);

        PointDataList freeOnetemp2 = new PointDataList();
        PointData pointDatatemp2 = new PointData();
        // Index 1. The point and offsetY are the same as in freeone1; only offsetX changes, to
        // -0.3, the lowest offsetX in the catalog. A new PointData is created here instead of
        // reusing pointDatatemp1, so this slot's fields can change without affecting freeone1.
        freeOnetemp2.setName("freeone2");
        pointDatatemp2.point = new Point(153,153);
        pointDatatemp2.selected = true;
        pointDatatemp2.offsetX=-0.3f;
        pointDatatemp2.offsetY=1.5f;
        freeOnetemp2.addItem(pointDatatemp2);
        layouts11.add(freeOnetemp2);

        PointDataList freeOnetemp3 = new PointDataList();
        PointData pointDatatemp3 = new PointData();
        // Index 2, the last one-slot template, so filterBySlotCount(COMPOSE_11, 1) returns exactly
        // freeone1, freeone2 and this one. Its offsetX of 0.3 mirrors freeone2's -0.3, and the
        // point and offsetY are shared with both.
        freeOnetemp3.setName("freeone3");
        pointDatatemp3.point = new Point(153,153);
        pointDatatemp3.selected = true;
        pointDatatemp3.offsetX=0.3f;
        pointDatatemp3.offsetY=1.5f;
        freeOnetemp3.addItem(pointDatatemp3);
        layouts11.add(freeOnetemp3);

        //2
        PointDataList freeTwotemp1 = new PointDataList();
        PointData pointDatatemp4 = new PointData();
        // Index 3, the first two-slot template. Both slots share x = 153 and lie 130 apart in y,
        // at 100 and 230. The upper slot has offsetY 1.5 and the lower one 0.8, with offsetX -0.1
        // and 0.2.
        freeTwotemp1.setName("freetwo1");
        pointDatatemp4.point = new Point(153,100);
        pointDatatemp4.selected = true;
        pointDatatemp4.offsetX=-0.1f;
        pointDatatemp4.offsetY=1.5f;
        freeTwotemp1.addItem(pointDatatemp4);
        PointData pointDatatemp5 = new PointData();
        pointDatatemp5.point = new Point(153,230);
        pointDatatemp5.selected = true;
        pointDatatemp5.offsetX=0.2f;
        pointDatatemp5.offsetY=0.8f;
        freeTwotemp1.addItem(pointDatatemp5);
        layouts11.add(freeTwotemp1);

        PointDataList freeTwotemp2 = new PointDataList();
        PointData pointDatatemp6 = new PointData();
        // Index 4. The slots at (206, 106) and (100, 200) differ by -106 in x and +94 in y. Both
        // use offsetY 1.1, with offsetX -0.05 and 0.2.
        freeTwotemp2.setName("freetwo2");
        pointDatatemp6.point = new Point(206,106);
        pointDatatemp6.selected = true;
        pointDatatemp6.offsetX=-0.05f;
        pointDatatemp6.offsetY=1.1f;
        freeTwotemp2.addItem(pointDatatemp6);
        PointData pointDatatemp7 = new PointData();
        pointDatatemp7.point = new Point(100,200);
        pointDatatemp7.selected = true;
        pointDatatemp7.offsetX=0.2f;
        pointDatatemp7.offsetY=1.1f;
        freeTwotemp2.addItem(pointDatatemp7);
        layouts11.add(freeTwotemp2);

        PointDataList freeTwotemp3 = new PointDataList();
        PointData pointDatatemp8 = new PointData();
        // Index 5. Both slots lie on the line x = y, at (106, 106) and (206, 206), 100 apart on
        // each axis. Their offsetX values mirror each other at -0.1 and 0.1, and both use offsetY
        // 1.1.
        freeTwotemp3.setName("freetwo3");
        pointDatatemp8.point = new Point(106,106);
        pointDatatemp8.selected = true;
        pointDatatemp8.offsetX=-0.1f;
        pointDatatemp8.offsetY=1.1f;
        freeTwotemp3.addItem(pointDatatemp8);
        PointData pointDatatemp9 = new PointData();
        pointDatatemp9.point = new Point(206,206);
        pointDatatemp9.selected = true;
        pointDatatemp9.offsetX=0.1f;
        pointDatatemp9.offsetY=1.1f;
        freeTwotemp3.addItem(pointDatatemp9);
        layouts11.add(freeTwotemp3);

        PointDataList freeTwotemp4 = new PointDataList();
        PointData pointDatatemp10 = new PointData();
        // Index 6. In the second slot offsetX is written before selected; these are plain field
        // assignments, so the order has no effect on the stored values. The first slot (115, 180)
        // takes offsetY 1.3 and the second (230, 80) takes 0.8 with offsetX -0.3.
        freeTwotemp4.setName("freetwo4");
        pointDatatemp10.point = new Point(115,180);
        pointDatatemp10.selected = true;
        pointDatatemp10.offsetX=0.2f;
        pointDatatemp10.offsetY=1.3f;
        freeTwotemp4.addItem(pointDatatemp10);
        PointData pointDatatemp11 = new PointData();
        pointDatatemp11.point = new Point(230,80);
        pointDatatemp11.offsetX=-0.3f;
        pointDatatemp11.selected = true;
        pointDatatemp11.offsetY=0.8f;
        freeTwotemp4.addItem(pointDatatemp11);
        layouts11.add(freeTwotemp4);

        PointDataList freeTwotemp5 = new PointDataList();
        PointData pointDatatemp12 = new PointData();
        // Index 7. The second slot's offsetY of 0.55 is the only two-decimal offsetY in this
        // method. The first slot (153, 198) uses offsetY 1.2 and offsetX 0.2; the second, (183,
        // 61), uses offsetX -0.3.
        freeTwotemp5.setName("freetwo5");
        pointDatatemp12.point = new Point(153,198);
        pointDatatemp12.selected = true;
        pointDatatemp12.offsetX=0.2f;
        pointDatatemp12.offsetY=1.2f;
        freeTwotemp5.addItem(pointDatatemp12);
        PointData pointDatatemp13 = new PointData();
        pointDatatemp13.point = new Point(183,61);
        pointDatatemp13.offsetX=-0.3f;
        pointDatatemp13.selected = true;
        pointDatatemp13.offsetY=0.55f;
        freeTwotemp5.addItem(pointDatatemp13);
        layouts11.add(freeTwotemp5);

        PointDataList freeTwotemp6 = new PointDataList();
        PointData pointDatatemp14 = new PointData();
        // Index 8, the last two-slot template, so filterBySlotCount(COMPOSE_11, 2) returns indices
        // 3 to 8 in order. Both slots sit on the row y = 153, at x 85 and 220, 135 apart. They
        // have offsetX 0.2 and -0.2 and share offsetY 0.8.
        freeTwotemp6.setName("freetwo6");
        pointDatatemp14.point = new Point(85,153);
        pointDatatemp14.selected = true;
        pointDatatemp14.offsetX=0.2f;
        pointDatatemp14.offsetY=0.8f;
        freeTwotemp6.addItem(pointDatatemp14);
        PointData pointDatatemp15 = new PointData();
        pointDatatemp15.point = new Point(220,153);
        pointDatatemp15.offsetX=-0.2f;
        pointDatatemp15.selected = true;
        pointDatatemp15.offsetY=0.8f;
        freeTwotemp6.addItem(pointDatatemp15);
        layouts11.add(freeTwotemp6);

        //3
        PointDataList freeThreetemp1 = new PointDataList();
        PointData pointDatatemp16 = new PointData();
        // Index 9, the first three-slot template. The first slot, (153, 204), takes offsetY 1.2.
        // The other two, (96, 70) and (210, 70), sit 57 on either side of x = 153 on one row, with
        // offsetX -0.2 and 0.2 and offsetY 0.6.
        freeThreetemp1.setName("freethree1");
        pointDatatemp16.point = new Point(153,204);
        pointDatatemp16.selected = true;
        pointDatatemp16.offsetX=0f;
        pointDatatemp16.offsetY=1.2f;
        freeThreetemp1.addItem(pointDatatemp16);
        PointData pointDatatemp17 = new PointData();
        pointDatatemp17.point = new Point(96,70);
        pointDatatemp17.selected = true;
        pointDatatemp17.offsetX=-0.2f;
        pointDatatemp17.offsetY=0.6f;
        freeThreetemp1.addItem(pointDatatemp17);
        PointData pointDatatemp18 = new PointData();
        pointDatatemp18.point = new Point(210,70);
        pointDatatemp18.selected = true;
        pointDatatemp18.offsetX=0.2f;
        pointDatatemp18.offsetY=0.6f;
        freeThreetemp1.addItem(pointDatatemp18);
        layouts11.add(freeThreetemp1);

        PointDataList freeThreetemp2 = new PointDataList();
        PointData pointDatatemp19 = new PointData();
        // Index 10. The first slot, (96, 153), takes offsetY 1.2. The other two share the column x
        // = 230 at y 75 and 231, 156 apart, and have identical offsets: offsetX -0.2 and offsetY
        // 0.8.
        freeThreetemp2.setName("freethree2");
        pointDatatemp19.point = new Point(96,153);
        pointDatatemp19.selected = true;
        pointDatatemp19.offsetX=0f;
        pointDatatemp19.offsetY=1.2f;
        freeThreetemp2.addItem(pointDatatemp19);
        PointData pointDatatemp20 = new PointData();
        pointDatatemp20.point = new Point(230,75);
        pointDatatemp20.selected = true;
        pointDatatemp20.offsetX=-0.2f;
        pointDatatemp20.offsetY=0.8f;
        freeThreetemp2.addItem(pointDatatemp20);
        PointData pointDatatemp21 = new PointData();
        pointDatatemp21.point = new Point(230,231);
        pointDatatemp21.selected = true;
        pointDatatemp21.offsetX=-0.2f;
        pointDatatemp21.offsetY=0.8f;
        freeThreetemp2.addItem(pointDatatemp21);
        layouts11.add(freeThreetemp2);

        PointDataList freeThreetemp3 = new PointDataList();
        PointData pointDatatemp22 = new PointData();
        // Index 11. The three slots run down a line from (70, 70) through (153, 153) to (230,
        // 235). All use offsetY 0.8, and only the middle slot has a nonzero offsetX, 0.2.
        freeThreetemp3.setName("freethree3");
        pointDatatemp22.point = new Point(70,70);
        pointDatatemp22.selected = true;
        pointDatatemp22.offsetX=0f;
        pointDatatemp22.offsetY=0.8f;
        freeThreetemp3.addItem(pointDatatemp22);
        PointData pointDatatemp23 = new PointData();
        pointDatatemp23.point = new Point(153,153);
        pointDatatemp23.selected = true;
        pointDatatemp23.offsetX=0.2f;
        pointDatatemp23.offsetY=0.8f;
        freeThreetemp3.addItem(pointDatatemp23);
        PointData pointDatatemp24 = new PointData();
        pointDatatemp24.point = new Point(230,235);
        pointDatatemp24.offsetX=0f;
        pointDatatemp24.selected = true;
        pointDatatemp24.offsetY=0.8f;
        freeThreetemp3.addItem(pointDatatemp24);
        layouts11.add(freeThreetemp3);

        PointDataList freeThreetemp4 = new PointDataList();
        PointData pointDatatemp25 = new PointData();
        // Index 12. All three slots use offsetY 0.9, a value no other three-slot template uses.
        // offsetX is 0.2, -0.2 and -0.1 for (85, 85), (140, 221) and (230, 100).
        freeThreetemp4.setName("freethree4");
        pointDatatemp25.point = new Point(85,85);
        pointDatatemp25.selected = true;
        pointDatatemp25.offsetX=0.2f;
        pointDatatemp25.offsetY=0.9f;
        freeThreetemp4.addItem(pointDatatemp25);
        PointData pointDatatemp26 = new PointData();
        pointDatatemp26.point = new Point(140,221);
        pointDatatemp26.selected = true;
        pointDatatemp26.offsetX=-0.2f;
        pointDatatemp26.offsetY=0.9f;
        freeThreetemp4.addItem(pointDatatemp26);
        PointData pointDatatemp27 = new PointData();
        pointDatatemp27.point = new Point(230,100);
        pointDatatemp27.offsetX=-0.1f;
        pointDatatemp27.selected = true;
        pointDatatemp27.offsetY=0.9f;
        freeThreetemp4.addItem(pointDatatemp27);
        layouts11.add(freeThreetemp4);

        PointDataList freeThreetemp5 = new PointDataList();
        PointData pointDatatemp28 = new PointData();
        // Index 13. It keeps freethree1's x values and offsets but moves the first slot up to y
        // 100 and the pair down to y 230, so the slot order stays the same. The first slot has
        // offsetY 1.2, and the pair at x 96 and 210 has offsetX -0.2 and 0.2.
        freeThreetemp5.setName("freethree5");
        pointDatatemp28.point = new Point(153,100);
        pointDatatemp28.selected = true;
        pointDatatemp28.offsetX=0f;
        pointDatatemp28.offsetY=1.2f;
        freeThreetemp5.addItem(pointDatatemp28);
        PointData pointDatatemp29 = new PointData();
        pointDatatemp29.point = new Point(96,230);
        pointDatatemp29.selected = true;
        pointDatatemp29.offsetX=-0.2f;
        pointDatatemp29.offsetY=0.6f;
        freeThreetemp5.addItem(pointDatatemp29);
        PointData pointDatatemp30 = new PointData();
        pointDatatemp30.point = new Point(210,230);
        pointDatatemp30.selected = true;
        pointDatatemp30.offsetX=0.2f;
        pointDatatemp30.offsetY=0.6f;
        freeThreetemp5.addItem(pointDatatemp30);
        layouts11.add(freeThreetemp5);

        PointDataList freeThreetemp6 = new PointDataList();
        PointData pointDatatemp31 = new PointData();
        // Index 14, the last three-slot template. It has the same slots as freethree3 except that
        // the first and third x values are swapped, giving (230, 70) and (70, 235) instead of (70,
        // 70) and (230, 235). The offsets are copied unchanged, so the middle slot still has the
        // only nonzero offsetX.
        freeThreetemp6.setName("freethree6");
        pointDatatemp31.point = new Point(230,70);
        pointDatatemp31.selected = true;
        pointDatatemp31.offsetX=0f;
        pointDatatemp31.offsetY=0.8f;
        freeThreetemp6.addItem(pointDatatemp31);
        PointData pointDatatemp32 = new PointData();
        pointDatatemp32.point = new Point(153,153);
        pointDatatemp32.selected = true;
        pointDatatemp32.offsetX=0.2f;
        pointDatatemp32.offsetY=0.8f;
        freeThreetemp6.addItem(pointDatatemp32);
        PointData pointDatatemp33 = new PointData();
        pointDatatemp33.point = new Point(70,235);
        pointDatatemp33.offsetX=0f;
        pointDatatemp33.selected = true;
        pointDatatemp33.offsetY=0.8f;
        freeThreetemp6.addItem(pointDatatemp33);
        layouts11.add(freeThreetemp6);

        //4
        PointDataList freeFourotemp1 = new PointDataList();
        PointData pointDatatemp37 = new PointData();
        // Index 15, the first four-slot template. Two slots share the column x = 138 at y 60 and
        // 240, 180 apart. The other two share the row y = 158 at x 90 and 210, with offsetX -0.2
        // and 0.2. All four use offsetY 0.8.
        freeFourotemp1.setName("freefour1");
        pointDatatemp37.point = new Point(138,60);
        pointDatatemp37.selected = true;
        pointDatatemp37.offsetX=0f;
        pointDatatemp37.offsetY=0.8f;
        freeFourotemp1.addItem(pointDatatemp37);
        PointData pointDatatemp38 = new PointData();
        pointDatatemp38.selected = true;
        pointDatatemp38.point = new Point(138,240);
        pointDatatemp38.offsetX=0f;
        pointDatatemp38.offsetY=0.8f;
        freeFourotemp1.addItem(pointDatatemp38);
        PointData pointDatatemp39 = new PointData();
        pointDatatemp39.point = new Point(90,158);
        pointDatatemp39.selected = true;
        pointDatatemp39.offsetX=-0.2f;
        pointDatatemp39.offsetY=0.8f;
        freeFourotemp1.addItem(pointDatatemp39);
        PointData pointDatatemp40 = new PointData();
        pointDatatemp40.selected = true;
        pointDatatemp40.point = new Point(210,158);
        pointDatatemp40.offsetX=0.2f;
        pointDatatemp40.offsetY=0.8f;
        freeFourotemp1.addItem(pointDatatemp40);
        layouts11.add(freeFourotemp1);

        PointDataList freeFourotemp2 = new PointDataList();
        PointData pointDatatemp41 = new PointData();
        // Index 16. The first two slots, (90, 216) and (210, 95), use offsetY 1.0 and offsetX 0.1
        // and -0.15. The last two lie on the line x = y at (71, 71) and (235, 235) and use offsetY
        // 0.7.
        freeFourotemp2.setName("freefour2");
        pointDatatemp41.point = new Point(90,216);
        pointDatatemp41.selected = true;
        pointDatatemp41.offsetX=0.1f;
        pointDatatemp41.offsetY=1f;
        freeFourotemp2.addItem(pointDatatemp41);
        PointData pointDatatemp42 = new PointData();
        pointDatatemp42.point = new Point(210,95);
        pointDatatemp42.selected = true;
        pointDatatemp42.offsetX=-0.15f;
        pointDatatemp42.offsetY=1f;
        freeFourotemp2.addItem(pointDatatemp42);
        PointData pointDatatemp43 = new PointData();
        pointDatatemp43.selected = true;
        pointDatatemp43.point = new Point(71,71);
        pointDatatemp43.offsetX=0.15f;
        pointDatatemp43.offsetY=0.7f;
        freeFourotemp2.addItem(pointDatatemp43);
        PointData pointDatatemp44 = new PointData();
        pointDatatemp44.selected = true;
        pointDatatemp44.point = new Point(235,235);
        pointDatatemp44.offsetX=-0.1f;
        pointDatatemp44.offsetY=0.7f;
        freeFourotemp2.addItem(pointDatatemp44);
        layouts11.add(freeFourotemp2);

        PointDataList freeFourotemp3 = new PointDataList();
        PointData pointDatatemp45 = new PointData();
        // Index 17. One slot at (96, 153) with offsetY 1.2, then three slots down the right side
        // at y 60, 153 and 246, 93 apart. Their x values are 234, 225 and 234, their offsetY is
        // 0.6 and their offsetX is 0.15, -0.2 and 0.1.
        freeFourotemp3.setName("freefour3");
        pointDatatemp45.point = new Point(96,153);
        pointDatatemp45.selected = true;
        pointDatatemp45.offsetX=0f;
        pointDatatemp45.offsetY=1.2f;
        freeFourotemp3.addItem(pointDatatemp45);
        PointData pointDatatemp46 = new PointData();
        pointDatatemp46.point = new Point(234,60);
        pointDatatemp46.selected = true;
        pointDatatemp46.offsetX=0.15f;
        pointDatatemp46.offsetY=0.6f;
        freeFourotemp3.addItem(pointDatatemp46);
        PointData pointDatatemp47 = new PointData();
        pointDatatemp47.selected = true;
        pointDatatemp47.point = new Point(225,153);
        pointDatatemp47.offsetX=-0.2f;
        pointDatatemp47.offsetY=0.6f;
        freeFourotemp3.addItem(pointDatatemp47);
        PointData pointDatatemp48 = new PointData();
        pointDatatemp48.selected = true;
        pointDatatemp48.point = new Point(234,246);
        pointDatatemp48.offsetX=0.1f;
        pointDatatemp48.offsetY=0.6f;
        freeFourotemp3.addItem(pointDatatemp48);
        layouts11.add(freeFourotemp3);

        PointDataList freeFourotemp4 = new PointDataList();
        PointData pointDatatemp49 = new PointData();
        // Index 18. One slot at (153, 100) with offsetY 1.2, then a row at y = 247 with x 70, 153
        // and 236, each 83 apart. Each row slot uses offsetY 0.6, with offsetX 0.15, 0 and 0.1.
        freeFourotemp4.setName("freefour4");
        pointDatatemp49.point = new Point(153,100);
        pointDatatemp49.selected = true;
        pointDatatemp49.offsetX=0f;
        pointDatatemp49.offsetY=1.2f;
        freeFourotemp4.addItem(pointDatatemp49);
        PointData pointDatatemp50 = new PointData();
        pointDatatemp50.point = new Point(70,247);
        pointDatatemp50.selected = true;
        pointDatatemp50.offsetX=0.15f;
        pointDatatemp50.offsetY=0.6f;
        freeFourotemp4.addItem(pointDatatemp50);
        PointData pointDatatemp51 = new PointData();
        pointDatatemp51.selected = true;
        pointDatatemp51.point = new Point(153,247);
        pointDatatemp51.offsetX=0f;
        pointDatatemp51.offsetY=0.6f;
        freeFourotemp4.addItem(pointDatatemp51);
        PointData pointDatatemp52 = new PointData();
        pointDatatemp52.selected = true;
        pointDatatemp52.point = new Point(236,247);
        pointDatatemp52.offsetX=0.1f;
        pointDatatemp52.offsetY=0.6f;
        freeFourotemp4.addItem(pointDatatemp52);
        layouts11.add(freeFourotemp4);

        PointDataList freeFourotemp5 = new PointDataList();
        PointData pointDatatemp53 = new PointData();
        // Index 19. Every slot is freefour3's slot reflected about x = 153: 96 becomes 210, 234
        // becomes 72 and 225 becomes 81, while the y values stay the same. The offsets are copied
        // from freefour3 unchanged rather than negated.
        freeFourotemp5.setName("freefour5");
        pointDatatemp53.point = new Point(210,153);
        pointDatatemp53.selected = true;
        pointDatatemp53.offsetX=0f;
        pointDatatemp53.offsetY=1.2f;
        freeFourotemp5.addItem(pointDatatemp53);
        PointData pointDatatemp54 = new PointData();
        pointDatatemp54.point = new Point(72,60);
        pointDatatemp54.selected = true;
        pointDatatemp54.offsetX=0.15f;
        pointDatatemp54.offsetY=0.6f;
        freeFourotemp5.addItem(pointDatatemp54);
        PointData pointDatatemp55 = new PointData();
        pointDatatemp55.selected = true;
        pointDatatemp55.point = new Point(81,153);
        pointDatatemp55.offsetX=-0.2f;
        pointDatatemp55.offsetY=0.6f;
        freeFourotemp5.addItem(pointDatatemp55);
        PointData pointDatatemp56 = new PointData();
        pointDatatemp56.selected = true;
        pointDatatemp56.point = new Point(72,246);
        pointDatatemp56.offsetX=0.1f;
        pointDatatemp56.offsetY=0.6f;
        freeFourotemp5.addItem(pointDatatemp56);
        layouts11.add(freeFourotemp5);

        PointDataList freeFourotemp6 = new PointDataList();
        PointData pointDatatemp57 = new PointData();
        // Index 20, the last four-slot template. The row repeats freefour4's x values and offsets
        // at y = 60 instead of 247. The first slot moves to (153, 200) and takes offsetY 1.3
        // instead of 1.2.
        freeFourotemp6.setName("freefour6");
        pointDatatemp57.point = new Point(153,200);
        pointDatatemp57.selected = true;
        pointDatatemp57.offsetX=0f;
        pointDatatemp57.offsetY=1.3f;
        freeFourotemp6.addItem(pointDatatemp57);
        PointData pointDatatemp58 = new PointData();
        pointDatatemp58.point = new Point(70,60);
        pointDatatemp58.selected = true;
        pointDatatemp58.offsetX=0.15f;
        pointDatatemp58.offsetY=0.6f;
        freeFourotemp6.addItem(pointDatatemp58);
        PointData pointDatatemp59 = new PointData();
        pointDatatemp59.selected = true;
        pointDatatemp59.point = new Point(153,60);
        pointDatatemp59.offsetX=0f;
        pointDatatemp59.offsetY=0.6f;
        freeFourotemp6.addItem(pointDatatemp59);
        PointData pointDatatemp60 = new PointData();
        pointDatatemp60.selected = true;
        pointDatatemp60.point = new Point(236,60);
        pointDatatemp60.offsetX=0.1f;
        pointDatatemp60.offsetY=0.6f;
        freeFourotemp6.addItem(pointDatatemp60);
        layouts11.add(freeFourotemp6);

        //5
        PointDataList freeFivetemp1 = new PointDataList();
        PointData pointDatatemp61 = new PointData();
        // Index 21, the first five-slot template. It starts with a row of three at x 76, 153 and
        // 230, each 77 apart, at y 76, 60 and 76, with offsetY 0.6 and offsetX -0.1, 0 and 0.1.
        // Then comes a pair at y = 214, x 92 and 214, 61 on either side of 153, with offsetY 0.8.
        freeFivetemp1.setName("freefive1");
        pointDatatemp61.point = new Point(76,76);
        pointDatatemp61.selected = true;
        pointDatatemp61.offsetX=-0.1f;
        pointDatatemp61.offsetY=0.6f;
        freeFivetemp1.addItem(pointDatatemp61);
        PointData pointDatatemp62 = new PointData();
        pointDatatemp62.point = new Point(153,60);
        pointDatatemp62.selected = true;
        pointDatatemp62.offsetX=0f;
        pointDatatemp62.offsetY=0.6f;
        freeFivetemp1.addItem(pointDatatemp62);
        PointData pointDatatemp63 = new PointData();
        pointDatatemp63.selected = true;
        pointDatatemp63.point = new Point(230,76);
        pointDatatemp63.offsetX=0.1f;
        pointDatatemp63.offsetY=0.6f;
        freeFivetemp1.addItem(pointDatatemp63);
        PointData pointDatatemp64 = new PointData();
        pointDatatemp64.selected = true;
        pointDatatemp64.point = new Point(92,214);
        pointDatatemp64.offsetX=0f;
        pointDatatemp64.offsetY=0.8f;
        freeFivetemp1.addItem(pointDatatemp64);
        PointData pointDatatemp65 = new PointData();
        pointDatatemp65.selected = true;
        pointDatatemp65.point = new Point(214,214);
        pointDatatemp65.offsetX=0f;
        pointDatatemp65.offsetY=0.8f;
        freeFivetemp1.addItem(pointDatatemp65);
        layouts11.add(freeFivetemp1);

        PointDataList freeFivetemp2 = new PointDataList();
        PointData pointDatatemp66 = new PointData();
        // Index 22. Four slots at x 75 or 225 and y 51 or 255, all with offsetX 0 and offsetY 0.6,
        // then (153, 153) added last with offsetY 0.8. That last value is the one place where the
        // two catalogs' data differ: freefiveframe_rect_2 uses 0.7.
        freeFivetemp2.setName("freefive2");
        pointDatatemp66.point = new Point(75,51);
        pointDatatemp66.selected = true;
        pointDatatemp66.offsetX=0f;
        pointDatatemp66.offsetY=0.6f;
        freeFivetemp2.addItem(pointDatatemp66);
        PointData pointDatatemp67 = new PointData();
        pointDatatemp67.point = new Point(225,51);
        pointDatatemp67.selected = true;
        pointDatatemp67.offsetX=0f;
        pointDatatemp67.offsetY=0.6f;
        freeFivetemp2.addItem(pointDatatemp67);
        PointData pointDatatemp68 = new PointData();
        pointDatatemp68.selected = true;
        pointDatatemp68.point = new Point(75,255);
        pointDatatemp68.offsetX=0f;
        pointDatatemp68.offsetY=0.6f;
        freeFivetemp2.addItem(pointDatatemp68);
        PointData pointDatatemp69 = new PointData();
        pointDatatemp69.selected = true;
        pointDatatemp69.point = new Point(225,255);
        pointDatatemp69.offsetX=0f;
        pointDatatemp69.offsetY=0.6f;
        freeFivetemp2.addItem(pointDatatemp69);
        PointData pointDatatemp70 = new PointData();
        pointDatatemp70.selected = true;
        pointDatatemp70.point = new Point(153,153);
        pointDatatemp70.offsetX=0f;
        pointDatatemp70.offsetY=0.8f;
        freeFivetemp2.addItem(pointDatatemp70);
        layouts11.add(freeFivetemp2);

        PointDataList freeFivetemp3 = new PointDataList();
        PointData pointDatatemp71 = new PointData();
        // Index 23. Five slots with no shared row or column, all at offsetY 0.8. The offsetX
        // values are 0.1, 0, 0.12, -0.1 and 0.1 for (60, 143), (143, 50), (246, 123), (103, 246)
        // and (230, 240).
        freeFivetemp3.setName("freefive3");
        pointDatatemp71.point = new Point(60,143);
        pointDatatemp71.selected = true;
        pointDatatemp71.offsetX=0.1f;
        pointDatatemp71.offsetY=0.8f;
        freeFivetemp3.addItem(pointDatatemp71);
        PointData pointDatatemp72 = new PointData();
        pointDatatemp72.point = new Point(143,50);
        pointDatatemp72.selected = true;
        pointDatatemp72.offsetX=0f;
        pointDatatemp72.offsetY=0.8f;
        freeFivetemp3.addItem(pointDatatemp72);
        PointData pointDatatemp73 = new PointData();
        pointDatatemp73.selected = true;
        pointDatatemp73.point = new Point(246,123);
        pointDatatemp73.offsetX=0.12f;
        pointDatatemp73.offsetY=0.8f;
        freeFivetemp3.addItem(pointDatatemp73);
        PointData pointDatatemp74 = new PointData();
        pointDatatemp74.selected = true;
        pointDatatemp74.point = new Point(103,246);
        pointDatatemp74.offsetX=-0.1f;
        pointDatatemp74.offsetY=0.8f;
        freeFivetemp3.addItem(pointDatatemp74);
        PointData pointDatatemp75 = new PointData();
        pointDatatemp75.selected = true;
        pointDatatemp75.point = new Point(230,240);
        pointDatatemp75.offsetX=0.1f;
        pointDatatemp75.offsetY=0.8f;
        freeFivetemp3.addItem(pointDatatemp75);
        layouts11.add(freeFivetemp3);

        PointDataList freeFivetemp4 = new PointDataList();
        PointData pointDatatemp76 = new PointData();
        // Index 24. First a pair in the column x = 92 at y 76 and 214, with offsetY 0.8 and
        // offsetX -0.1 and 0.1. Then three slots on the right at y 61, 138 and 230, with x 230,
        // 214 and 230 and offsetY 0.6.
        freeFivetemp4.setName("freefive4");
        pointDatatemp76.point = new Point(92,76);
        pointDatatemp76.selected = true;
        pointDatatemp76.offsetX=-0.1f;
        pointDatatemp76.offsetY=0.8f;
        freeFivetemp4.addItem(pointDatatemp76);
        PointData pointDatatemp77 = new PointData();
        pointDatatemp77.point = new Point(92,214);
        pointDatatemp77.selected = true;
        pointDatatemp77.offsetX=0.1f;
        pointDatatemp77.offsetY=0.8f;
        freeFivetemp4.addItem(pointDatatemp77);
        PointData pointDatatemp78 = new PointData();
        pointDatatemp78.selected = true;
        pointDatatemp78.point = new Point(230,61);
        pointDatatemp78.offsetX=-0.1f;
        pointDatatemp78.offsetY=0.6f;
        freeFivetemp4.addItem(pointDatatemp78);
        PointData pointDatatemp79 = new PointData();
        pointDatatemp79.selected = true;
        pointDatatemp79.point = new Point(214,138);
        pointDatatemp79.offsetX=0.05f;
        pointDatatemp79.offsetY=0.6f;
        freeFivetemp4.addItem(pointDatatemp79);
        PointData pointDatatemp80 = new PointData();
        pointDatatemp80.selected = true;
        pointDatatemp80.point = new Point(230,230);
        pointDatatemp80.offsetX=-0.1f;
        pointDatatemp80.offsetY=0.6f;
        freeFivetemp4.addItem(pointDatatemp80);
        layouts11.add(freeFivetemp4);

        PointDataList freeFivetemp5 = new PointDataList();
        PointData pointDatatemp81 = new PointData();
        // Index 25. The row of three is freefive1's top row reflected about y = 153, with the same
        // offsets: 76 becomes 230 and 60 becomes 246. Here the row is added before the pair, which
        // sits at y = 92 with offsetX -0.1 and -0.2.
        freeFivetemp5.setName("freefive5");
        pointDatatemp81.point = new Point(76,230);
        pointDatatemp81.selected = true;
        pointDatatemp81.offsetX=-0.1f;
        pointDatatemp81.offsetY=0.6f;
        freeFivetemp5.addItem(pointDatatemp81);
        PointData pointDatatemp82 = new PointData();
        pointDatatemp82.point = new Point(153,246);
        pointDatatemp82.selected = true;
        pointDatatemp82.offsetX=0f;
        pointDatatemp82.offsetY=0.6f;
        freeFivetemp5.addItem(pointDatatemp82);
        PointData pointDatatemp83 = new PointData();
        pointDatatemp83.selected = true;
        pointDatatemp83.point = new Point(230,230);
        pointDatatemp83.offsetX=0.1f;
        pointDatatemp83.offsetY=0.6f;
        freeFivetemp5.addItem(pointDatatemp83);
        PointData pointDatatemp84 = new PointData();
        pointDatatemp84.selected = true;
        pointDatatemp84.point = new Point(92,92);
        pointDatatemp84.offsetX=-0.1f;
        pointDatatemp84.offsetY=0.8f;
        freeFivetemp5.addItem(pointDatatemp84);
        PointData pointDatatemp85 = new PointData();
        pointDatatemp85.selected = true;
        pointDatatemp85.point = new Point(214,92);
        pointDatatemp85.offsetX=-0.2f;
        pointDatatemp85.offsetY=0.8f;
        freeFivetemp5.addItem(pointDatatemp85);
        layouts11.add(freeFivetemp5);

        PointDataList freeFivetemp6 = new PointDataList();
        PointData pointDatatemp86 = new PointData();
        // Index 26, the last five-slot template. Every slot is freefive4's slot reflected about x
        // = 153, in the same order: 92 becomes 214 and 230 becomes 76. All five offset pairs are
        // copied from freefive4 unchanged.
        freeFivetemp6.setName("freefive6");
        pointDatatemp86.point = new Point(214,76);
        pointDatatemp86.selected = true;
        pointDatatemp86.offsetX=-0.1f;
        pointDatatemp86.offsetY=0.8f;
        freeFivetemp6.addItem(pointDatatemp86);
        PointData pointDatatemp87 = new PointData();
        pointDatatemp87.point = new Point(214,214);
        pointDatatemp87.selected = true;
        pointDatatemp87.offsetX=0.1f;
        pointDatatemp87.offsetY=0.8f;
        freeFivetemp6.addItem(pointDatatemp87);
        PointData pointDatatemp88 = new PointData();
        pointDatatemp88.selected = true;
        pointDatatemp88.point = new Point(76,61);
        pointDatatemp88.offsetX=-0.1f;
        pointDatatemp88.offsetY=0.6f;
        freeFivetemp6.addItem(pointDatatemp88);
        PointData pointDatatemp89 = new PointData();
        pointDatatemp89.selected = true;
        pointDatatemp89.point = new Point(92,138);
        pointDatatemp89.offsetX=0.05f;
        pointDatatemp89.offsetY=0.6f;
        freeFivetemp6.addItem(pointDatatemp89);
        PointData pointDatatemp90 = new PointData();
        pointDatatemp90.selected = true;
        pointDatatemp90.point = new Point(76,230);
        pointDatatemp90.offsetX=-0.1f;
        pointDatatemp90.offsetY=0.6f;
        freeFivetemp6.addItem(pointDatatemp90);
        layouts11.add(freeFivetemp6);

        //6
        PointDataList freeSixotemp1 = new PointDataList();
        PointData pointDatatemp91 = new PointData();
        // Index 27, the first six-slot template. Two slots use offsetY 0.9: (102, 75), added
        // first, and (204, 225), added last. Between them come two columns of two, at x = 225 (y
        // 45 and 125) and x = 75 (y 185 and 250), all at offsetY 0.5.
        freeSixotemp1.setName("freesix1");
        pointDatatemp91.point = new Point(102,75);
        pointDatatemp91.selected = true;
        pointDatatemp91.offsetX=-0.1f;
        pointDatatemp91.offsetY=0.9f;
        freeSixotemp1.addItem(pointDatatemp91);
        PointData pointDatatemp92 = new PointData();
        pointDatatemp92.selected = true;
        pointDatatemp92.point = new Point(225,45);
        pointDatatemp92.offsetX=0f;
        pointDatatemp92.offsetY=0.5f;
        freeSixotemp1.addItem(pointDatatemp92);
        PointData pointDatatemp93 = new PointData();
        pointDatatemp93.selected = true;
        pointDatatemp93.point = new Point(225,125);
        pointDatatemp93.offsetX=0f;
        pointDatatemp93.offsetY=0.5f;
        freeSixotemp1.addItem(pointDatatemp93);
        PointData pointDatatemp94 = new PointData();
        pointDatatemp94.selected = true;
        pointDatatemp94.point = new Point(75,185);
        pointDatatemp94.offsetX=-0.1f;
        pointDatatemp94.offsetY=0.5f;
        freeSixotemp1.addItem(pointDatatemp94);
        PointData pointDatatemp95 = new PointData();
        pointDatatemp95.selected = true;
        pointDatatemp95.point = new Point(75,250);
        pointDatatemp95.offsetX=0.1f;
        pointDatatemp95.offsetY=0.5f;
        freeSixotemp1.addItem(pointDatatemp95);
        PointData pointDatatemp96 = new PointData();
        pointDatatemp96.selected = true;
        pointDatatemp96.point = new Point(204,225);
        pointDatatemp96.offsetX=0f;
        pointDatatemp96.offsetY=0.9f;
        freeSixotemp1.addItem(pointDatatemp96);
        layouts11.add(freeSixotemp1);

        PointDataList freeSixotemp2 = new PointDataList();
        PointData pointDatatemp97 = new PointData();
        // Index 28. One slot at (200, 183) with offsetY 1.2, then five slots at offsetY 0.6. Two
        // are in the column x = 45 at y 138 and 230, and three form a row at y = 46 with x 45, 145
        // and 245, 100 apart. The corner slot (45, 46) is added after the column.
        freeSixotemp2.setName("freesix2");
        pointDatatemp97.point = new Point(200,183);
        pointDatatemp97.selected = true;
        pointDatatemp97.offsetX=0.05f;
        pointDatatemp97.offsetY=1.2f;
        freeSixotemp2.addItem(pointDatatemp97);
        PointData pointDatatemp98 = new PointData();
        pointDatatemp98.selected = true;
        pointDatatemp98.point = new Point(45,138);
        pointDatatemp98.offsetX=-0.1f;
        pointDatatemp98.offsetY=0.6f;
        freeSixotemp2.addItem(pointDatatemp98);
        PointData pointDatatemp99 = new PointData();
        pointDatatemp99.selected = true;
        pointDatatemp99.point = new Point(45,230);
        pointDatatemp99.offsetX=0.05f;
        pointDatatemp99.offsetY=0.6f;
        freeSixotemp2.addItem(pointDatatemp99);
        PointData pointDatatemp100 = new PointData();
        pointDatatemp100.selected = true;
        pointDatatemp100.point = new Point(45,46);
        pointDatatemp100.offsetX=0.05f;
        pointDatatemp100.offsetY=0.6f;
        freeSixotemp2.addItem(pointDatatemp100);
        PointData pointDatatemp101 = new PointData();
        pointDatatemp101.selected = true;
        pointDatatemp101.point = new Point(145,46);
        pointDatatemp101.offsetX=-0.05f;
        pointDatatemp101.offsetY=0.6f;
        freeSixotemp2.addItem(pointDatatemp101);
        PointData pointDatatemp102 = new PointData();
        pointDatatemp102.selected = true;
        pointDatatemp102.point = new Point(245,46);
        pointDatatemp102.offsetX=-0.1f;
        pointDatatemp102.offsetY=0.6f;
        freeSixotemp2.addItem(pointDatatemp102);
        layouts11.add(freeSixotemp2);

        PointDataList freeSixotemp3 = new PointDataList();
        PointData pointDatatemp103 = new PointData();
        // Index 29. A grid of two columns by three rows. The columns are at x 92 and 214, each 61
        // from 153, and the rows at y 61, 153 and 245, 92 apart. Slots are added row by row, left
        // before right, and all use offsetY 0.6.
        freeSixotemp3.setName("freesix3");
        pointDatatemp103.point = new Point(92,61);
        pointDatatemp103.selected = true;
        pointDatatemp103.offsetX=-0.1f;
        pointDatatemp103.offsetY=0.6f;
        freeSixotemp3.addItem(pointDatatemp103);
        PointData pointDatatemp104 = new PointData();
        pointDatatemp104.selected = true;
        pointDatatemp104.point = new Point(214,61);
        pointDatatemp104.offsetX=0.1f;
        pointDatatemp104.offsetY=0.6f;
        freeSixotemp3.addItem(pointDatatemp104);
        PointData pointDatatemp105 = new PointData();
        pointDatatemp105.selected = true;
        pointDatatemp105.point = new Point(92,153);
        pointDatatemp105.offsetX=0f;
        pointDatatemp105.offsetY=0.6f;
        freeSixotemp3.addItem(pointDatatemp105);
        PointData pointDatatemp106 = new PointData();
        pointDatatemp106.selected = true;
        pointDatatemp106.point = new Point(214,153);
        pointDatatemp106.offsetX=-0.05f;
        pointDatatemp106.offsetY=0.6f;
        freeSixotemp3.addItem(pointDatatemp106);
        PointData pointDatatemp107 = new PointData();
        pointDatatemp107.selected = true;
        pointDatatemp107.point = new Point(92,245);
        pointDatatemp107.offsetX=0.1f;
        pointDatatemp107.offsetY=0.6f;
        freeSixotemp3.addItem(pointDatatemp107);
        PointData pointDatatemp108 = new PointData();
        pointDatatemp108.selected = true;
        pointDatatemp108.point = new Point(214,245);
        pointDatatemp108.offsetX=-0.1f;
        pointDatatemp108.offsetY=0.6f;
        freeSixotemp3.addItem(pointDatatemp108);
        layouts11.add(freeSixotemp3);

        PointDataList freeSixotemp4 = new PointDataList();
        PointData pointDatatemp109 = new PointData();
        // Index 30. Two slots in the column x = 199 at y 76 and 230 with offsetY 1.0, then four in
        // the column x = 70 at y 46, 110, 180 and 245 with offsetY 0.5.
        freeSixotemp4.setName("freesix4");
        pointDatatemp109.point = new Point(199,76);
        pointDatatemp109.selected = true;
        pointDatatemp109.offsetX=0.05f;
        pointDatatemp109.offsetY=1f;
        freeSixotemp4.addItem(pointDatatemp109);
        PointData pointDatatemp110 = new PointData();
        pointDatatemp110.selected = true;
        pointDatatemp110.point = new Point(199,230);
        pointDatatemp110.offsetX=0f;
        pointDatatemp110.offsetY=1f;
        freeSixotemp4.addItem(pointDatatemp110);
        PointData pointDatatemp111 = new PointData();
        pointDatatemp111.selected = true;
        pointDatatemp111.point = new Point(70,46);
        pointDatatemp111.offsetX=-0.1f;
        pointDatatemp111.offsetY=0.5f;
        freeSixotemp4.addItem(pointDatatemp111);
        PointData pointDatatemp112 = new PointData();
        pointDatatemp112.selected = true;
        pointDatatemp112.point = new Point(70,110);
        pointDatatemp112.offsetX=-0.1f;
        pointDatatemp112.offsetY=0.5f;
        freeSixotemp4.addItem(pointDatatemp112);
        PointData pointDatatemp113 = new PointData();
        pointDatatemp113.selected = true;
        pointDatatemp113.point = new Point(70,180);
        pointDatatemp113.offsetX=0.05f;
        pointDatatemp113.offsetY=0.5f;
        freeSixotemp4.addItem(pointDatatemp113);
        PointData pointDatatemp114 = new PointData();
        pointDatatemp114.selected = true;
        pointDatatemp114.point = new Point(70,245);
        pointDatatemp114.offsetX=0.05f;
        pointDatatemp114.offsetY=0.5f;
        freeSixotemp4.addItem(pointDatatemp114);
        layouts11.add(freeSixotemp4);

        PointDataList freeSixotemp5 = new PointDataList();
        PointData pointDatatemp115 = new PointData();
        // Index 31. Two columns of three, at x = 75 and x = 225, each with slots at y 75, 150 and
        // 225, all at offsetY 0.8. The left column is added top to bottom before the right one.
        freeSixotemp5.setName("freesix5");
        pointDatatemp115.point = new Point(75,75);
        pointDatatemp115.selected = true;
        pointDatatemp115.offsetX=0.1f;
        pointDatatemp115.offsetY=0.8f;
        freeSixotemp5.addItem(pointDatatemp115);
        PointData pointDatatemp116 = new PointData();
        pointDatatemp116.selected = true;
        pointDatatemp116.point = new Point(75,150);
        pointDatatemp116.offsetX=-0.15f;
        pointDatatemp116.offsetY=0.8f;
        freeSixotemp5.addItem(pointDatatemp116);
        PointData pointDatatemp117 = new PointData();
        pointDatatemp117.selected = true;
        pointDatatemp117.point = new Point(75,225);
        pointDatatemp117.offsetX=0.12f;
        pointDatatemp117.offsetY=0.8f;
        freeSixotemp5.addItem(pointDatatemp117);
        PointData pointDatatemp118 = new PointData();
        pointDatatemp118.selected = true;
        pointDatatemp118.point = new Point(225,75);
        pointDatatemp118.offsetX=-0.1f;
        pointDatatemp118.offsetY=0.8f;
        freeSixotemp5.addItem(pointDatatemp118);
        PointData pointDatatemp119 = new PointData();
        pointDatatemp119.selected = true;
        pointDatatemp119.point = new Point(225,150);
        pointDatatemp119.offsetX=0.1f;
        pointDatatemp119.offsetY=0.8f;
        freeSixotemp5.addItem(pointDatatemp119);
        PointData pointDatatemp120 = new PointData();
        pointDatatemp120.selected = true;
        pointDatatemp120.point = new Point(225,225);
        pointDatatemp120.offsetX=0.1f;
        pointDatatemp120.offsetY=0.8f;
        freeSixotemp5.addItem(pointDatatemp120);
        layouts11.add(freeSixotemp5);

        PointDataList freeSixotemp6 = new PointDataList();
        PointData pointDatatemp121 = new PointData();
        // Index 32, the last six-slot template. Both columns are freesix4's reflected about x =
        // 153: 199 becomes 107 and 70 becomes 236. The four small slots keep freesix4's offsets.
        // The two large slots both use offsetX -0.05, where freesix4 uses 0.05 and 0.
        freeSixotemp6.setName("freesix6");
        pointDatatemp121.point = new Point(107,76);
        pointDatatemp121.selected = true;
        pointDatatemp121.offsetX=-0.05f;
        pointDatatemp121.offsetY=1f;
        freeSixotemp6.addItem(pointDatatemp121);
        PointData pointDatatemp122 = new PointData();
        pointDatatemp122.selected = true;
        pointDatatemp122.point = new Point(107,230);
        pointDatatemp122.offsetX=-0.05f;
        pointDatatemp122.offsetY=1f;
        freeSixotemp6.addItem(pointDatatemp122);
        PointData pointDatatemp123 = new PointData();
        pointDatatemp123.selected = true;
        pointDatatemp123.point = new Point(236,46);
        pointDatatemp123.offsetX=-0.1f;
        pointDatatemp123.offsetY=0.5f;
        freeSixotemp6.addItem(pointDatatemp123);
        PointData pointDatatemp124 = new PointData();
        pointDatatemp124.selected = true;
        pointDatatemp124.point = new Point(236,110);
        pointDatatemp124.offsetX=-0.1f;
        pointDatatemp124.offsetY=0.5f;
        freeSixotemp6.addItem(pointDatatemp124);
        PointData pointDatatemp125 = new PointData();
        pointDatatemp125.selected = true;
        pointDatatemp125.point = new Point(236,180);
        pointDatatemp125.offsetX=0.05f;
        pointDatatemp125.offsetY=0.5f;
        freeSixotemp6.addItem(pointDatatemp125);
        PointData pointDatatemp126 = new PointData();
        pointDatatemp126.selected = true;
        pointDatatemp126.point = new Point(236,245);
        pointDatatemp126.offsetX=0.05f;
        pointDatatemp126.offsetY=0.5f;
        freeSixotemp6.addItem(pointDatatemp126);
        layouts11.add(freeSixotemp6);

        //7
        PointDataList freeSeventemp1 = new PointDataList();
        PointData pointDatatemp127 = new PointData();
        // Index 33, the first seven-slot template. Three rows of 2, 3 and 2 slots at y 46, 138 and
        // 240, all with offsetY 0.6. The middle row is at x 61, 153 and 245. The right slot of the
        // lower pair is at x 200, not 214 as in the top pair.
        freeSeventemp1.setName("freeseven1");
        pointDatatemp127.point = new Point(92,46);
        pointDatatemp127.selected = true;
        pointDatatemp127.offsetX=0.2f;
        pointDatatemp127.offsetY=0.6f;
        freeSeventemp1.addItem(pointDatatemp127);
        PointData pointDatatemp128 = new PointData();
        pointDatatemp128.selected = true;
        pointDatatemp128.point = new Point(214,46);
        pointDatatemp128.offsetX=0f;
        pointDatatemp128.offsetY=0.6f;
        freeSeventemp1.addItem(pointDatatemp128);
        PointData pointDatatemp129 = new PointData();
        pointDatatemp129.selected = true;
        pointDatatemp129.point = new Point(61,138);
        pointDatatemp129.offsetX=-0.1f;
        pointDatatemp129.offsetY=0.6f;
        freeSeventemp1.addItem(pointDatatemp129);
        PointData pointDatatemp130 = new PointData();
        pointDatatemp130.selected = true;
        pointDatatemp130.point = new Point(153,138);
        pointDatatemp130.offsetX=0f;
        pointDatatemp130.offsetY=0.6f;
        freeSeventemp1.addItem(pointDatatemp130);
        PointData pointDatatemp131 = new PointData();
        pointDatatemp131.selected = true;
        pointDatatemp131.point = new Point(245,138);
        pointDatatemp131.offsetX=0f;
        pointDatatemp131.offsetY=0.6f;
        freeSeventemp1.addItem(pointDatatemp131);
        PointData pointDatatemp132 = new PointData();
        pointDatatemp132.selected = true;
        pointDatatemp132.point = new Point(92,240);
        pointDatatemp132.offsetX=0.1f;
        pointDatatemp132.offsetY=0.6f;
        freeSeventemp1.addItem(pointDatatemp132);
        PointData pointDatatemp133 = new PointData();
        pointDatatemp133.selected = true;
        pointDatatemp133.point = new Point(200,240);
        pointDatatemp133.offsetX=0f;
        pointDatatemp133.offsetY=0.6f;
        freeSeventemp1.addItem(pointDatatemp133);
        layouts11.add(freeSeventemp1);

        PointDataList freeSeventemp2 = new PointDataList();
        PointData pointDatatemp134 = new PointData();
        // Index 34. (153, 153) comes first with offsetY 0.9. Then come a row at y = 50 and a row
        // at y = 250, both using x 60, 153 and 240 and offsetY 0.6.
        freeSeventemp2.setName("freeseven2");
        pointDatatemp134.point = new Point(153,153);
        pointDatatemp134.selected = true;
        pointDatatemp134.offsetX=0f;
        pointDatatemp134.offsetY=0.9f;
        freeSeventemp2.addItem(pointDatatemp134);
        PointData pointDatatemp135 = new PointData();
        pointDatatemp135.selected = true;
        pointDatatemp135.point = new Point(60,50);
        pointDatatemp135.offsetX=-0.1f;
        pointDatatemp135.offsetY=0.6f;
        freeSeventemp2.addItem(pointDatatemp135);
        PointData pointDatatemp136 = new PointData();
        pointDatatemp136.selected = true;
        pointDatatemp136.point = new Point(153,50);
        pointDatatemp136.offsetX=0f;
        pointDatatemp136.offsetY=0.6f;
        freeSeventemp2.addItem(pointDatatemp136);
        PointData pointDatatemp137 = new PointData();
        pointDatatemp137.selected = true;
        pointDatatemp137.point = new Point(240,50);
        pointDatatemp137.offsetX=0.1f;
        pointDatatemp137.offsetY=0.6f;
        freeSeventemp2.addItem(pointDatatemp137);
        PointData pointDatatemp138 = new PointData();
        pointDatatemp138.selected = true;
        pointDatatemp138.point = new Point(60,250);
        pointDatatemp138.offsetX=-0.1f;
        pointDatatemp138.offsetY=0.6f;
        freeSeventemp2.addItem(pointDatatemp138);
        PointData pointDatatemp139 = new PointData();
        pointDatatemp139.selected = true;
        pointDatatemp139.point = new Point(153,250);
        pointDatatemp139.offsetX=0.1f;
        pointDatatemp139.offsetY=0.6f;
        freeSeventemp2.addItem(pointDatatemp139);
        PointData pointDatatemp140 = new PointData();
        pointDatatemp140.selected = true;
        pointDatatemp140.point = new Point(240,250);
        pointDatatemp140.offsetX=0f;
        pointDatatemp140.offsetY=0.6f;
        freeSeventemp2.addItem(pointDatatemp140);
        layouts11.add(freeSeventemp2);

        PointDataList freeSeventemp3 = new PointDataList();
        PointData pointDatatemp141 = new PointData();
        // Index 35. (153, 153) comes first with offsetY 1.2. Next are (50, 153) and (250, 153) at
        // offsetY 0.4, the smallest offsetY used. Last come four corners at x 65 or 240 and y 55
        // or 245, with offsetY 0.6 and offsetX 0.2 with signs -, +, +, -.
        freeSeventemp3.setName("freeseven3");
        pointDatatemp141.point = new Point(153,153);
        pointDatatemp141.selected = true;
        pointDatatemp141.offsetX=0f;
        pointDatatemp141.offsetY=1.2f;
        freeSeventemp3.addItem(pointDatatemp141);
        PointData pointDatatemp142 = new PointData();
        pointDatatemp142.selected = true;
        pointDatatemp142.point = new Point(50,153);
        pointDatatemp142.offsetX=0f;
        pointDatatemp142.offsetY=0.4f;
        freeSeventemp3.addItem(pointDatatemp142);
        PointData pointDatatemp143 = new PointData();
        pointDatatemp143.selected = true;
        pointDatatemp143.point = new Point(250,153);
        pointDatatemp143.offsetX=0f;
        pointDatatemp143.offsetY=0.4f;
        freeSeventemp3.addItem(pointDatatemp143);
        PointData pointDatatemp144 = new PointData();
        pointDatatemp144.selected = true;
        pointDatatemp144.point = new Point(65,55);
        pointDatatemp144.offsetX=-0.2f;
        pointDatatemp144.offsetY=0.6f;
        freeSeventemp3.addItem(pointDatatemp144);
        PointData pointDatatemp145 = new PointData();
        pointDatatemp145.selected = true;
        pointDatatemp145.point = new Point(240,55);
        pointDatatemp145.offsetX=0.2f;
        pointDatatemp145.offsetY=0.6f;
        freeSeventemp3.addItem(pointDatatemp145);
        PointData pointDatatemp146 = new PointData();
        pointDatatemp146.selected = true;
        pointDatatemp146.point = new Point(65,245);
        pointDatatemp146.offsetX=0.2f;
        pointDatatemp146.offsetY=0.6f;
        freeSeventemp3.addItem(pointDatatemp146);
        PointData pointDatatemp147 = new PointData();
        pointDatatemp147.selected = true;
        pointDatatemp147.point = new Point(240,245);
        pointDatatemp147.offsetX=-0.2f;
        pointDatatemp147.offsetY=0.6f;
        freeSeventemp3.addItem(pointDatatemp147);
        layouts11.add(freeSeventemp3);

        PointDataList freeSeventemp4 = new PointDataList();
        PointData pointDatatemp148 = new PointData();
        // Index 36. Every slot has offsetX 0. The three left slots, at x 95, 80 and 95 and y 61,
        // 153 and 230, use offsetY 0.8. The four right slots alternate between x 230 and 199 at y
        // 46, 107, 168 and 240 and use offsetY 0.6.
        freeSeventemp4.setName("freeseven4");
        pointDatatemp148.point = new Point(95,61);
        pointDatatemp148.selected = true;
        pointDatatemp148.offsetX=0f;
        pointDatatemp148.offsetY=0.8f;
        freeSeventemp4.addItem(pointDatatemp148);
        PointData pointDatatemp149 = new PointData();
        pointDatatemp149.selected = true;
        pointDatatemp149.point = new Point(80,153);
        pointDatatemp149.offsetX=0f;
        pointDatatemp149.offsetY=0.8f;
        freeSeventemp4.addItem(pointDatatemp149);
        PointData pointDatatemp150 = new PointData();
        pointDatatemp150.selected = true;
        pointDatatemp150.point = new Point(95,230);
        pointDatatemp150.offsetX=0f;
        pointDatatemp150.offsetY=0.8f;
        freeSeventemp4.addItem(pointDatatemp150);
        PointData pointDatatemp151 = new PointData();
        pointDatatemp151.selected = true;
        pointDatatemp151.point = new Point(230,46);
        pointDatatemp151.offsetX=0f;
        pointDatatemp151.offsetY=0.6f;
        freeSeventemp4.addItem(pointDatatemp151);
        PointData pointDatatemp152 = new PointData();
        pointDatatemp152.selected = true;
        pointDatatemp152.point = new Point(199,107);
        pointDatatemp152.offsetX=0f;
        pointDatatemp152.offsetY=0.6f;
        freeSeventemp4.addItem(pointDatatemp152);
        PointData pointDatatemp153 = new PointData();
        pointDatatemp153.selected = true;
        pointDatatemp153.point = new Point(230,168);
        pointDatatemp153.offsetX=0f;
        pointDatatemp153.offsetY=0.6f;
        freeSeventemp4.addItem(pointDatatemp153);
        PointData pointDatatemp154 = new PointData();
        pointDatatemp154.selected = true;
        pointDatatemp154.point = new Point(199,240);
        pointDatatemp154.offsetX=0f;
        pointDatatemp154.offsetY=0.6f;
        freeSeventemp4.addItem(pointDatatemp154);
        layouts11.add(freeSeventemp4);

        PointDataList freeSeventemp5 = new PointDataList();
        PointData pointDatatemp155 = new PointData();
        // Index 37. Four slots in the column x = 70 at y 61, 122, 183 and 244, 61 apart, with
        // offsetY 0.5 and offsetX alternating -0.2 and 0.2. Then three slots in the column x = 199
        // at y 61, 153 and 244, with offsetY 0.7.
        freeSeventemp5.setName("freeseven5");
        pointDatatemp155.point = new Point(70,61);
        pointDatatemp155.selected = true;
        pointDatatemp155.offsetX=-0.2f;
        pointDatatemp155.offsetY=0.5f;
        freeSeventemp5.addItem(pointDatatemp155);
        PointData pointDatatemp156 = new PointData();
        pointDatatemp156.selected = true;
        pointDatatemp156.point = new Point(70,122);
        pointDatatemp156.offsetX=0.2f;
        pointDatatemp156.offsetY=0.5f;
        freeSeventemp5.addItem(pointDatatemp156);
        PointData pointDatatemp157 = new PointData();
        pointDatatemp157.selected = true;
        pointDatatemp157.point = new Point(70,183);
        pointDatatemp157.offsetX=-0.2f;
        pointDatatemp157.offsetY=0.5f;
        freeSeventemp5.addItem(pointDatatemp157);
        PointData pointDatatemp158 = new PointData();
        pointDatatemp158.selected = true;
        pointDatatemp158.point = new Point(70,244);
        pointDatatemp158.offsetX=0.2f;
        pointDatatemp158.offsetY=0.5f;
        freeSeventemp5.addItem(pointDatatemp158);
        PointData pointDatatemp159 = new PointData();
        pointDatatemp159.selected = true;
        pointDatatemp159.point = new Point(199,61);
        pointDatatemp159.offsetX=0.1f;
        pointDatatemp159.offsetY=0.7f;
        freeSeventemp5.addItem(pointDatatemp159);
        PointData pointDatatemp160 = new PointData();
        pointDatatemp160.selected = true;
        pointDatatemp160.point = new Point(199,153);
        pointDatatemp160.offsetX=0f;
        pointDatatemp160.offsetY=0.7f;
        freeSeventemp5.addItem(pointDatatemp160);
        PointData pointDatatemp161 = new PointData();
        pointDatatemp161.selected = true;
        pointDatatemp161.point = new Point(199,244);
        pointDatatemp161.offsetX=-0.1f;
        pointDatatemp161.offsetY=0.7f;
        freeSeventemp5.addItem(pointDatatemp161);
        layouts11.add(freeSeventemp5);

        PointDataList freeSeventemp6 = new PointDataList();
        PointData pointDatatemp162 = new PointData();
        // Index 38, the last seven-slot template. (100, 90) comes first with offsetY 1.1, then
        // (230, 45) and (230, 130) at offsetY 0.5. Last is a row at y = 224 with x 50, 120, 180
        // and 240, whose offsetX values -0.3, -0.1, 0.1 and 0.3 are symmetric around zero.
        freeSeventemp6.setName("freeseven6");
        pointDatatemp162.point = new Point(100,90);
        pointDatatemp162.selected = true;
        pointDatatemp162.offsetX=0f;
        pointDatatemp162.offsetY=1.1f;
        freeSeventemp6.addItem(pointDatatemp162);
        PointData pointDatatemp163 = new PointData();
        pointDatatemp163.selected = true;
        pointDatatemp163.point = new Point(230,45);
        pointDatatemp163.offsetX=0f;
        pointDatatemp163.offsetY=0.5f;
        freeSeventemp6.addItem(pointDatatemp163);
        PointData pointDatatemp164 = new PointData();
        pointDatatemp164.selected = true;
        pointDatatemp164.point = new Point(230,130);
        pointDatatemp164.offsetX=0f;
        pointDatatemp164.offsetY=0.5f;
        freeSeventemp6.addItem(pointDatatemp164);
        PointData pointDatatemp165 = new PointData();
        pointDatatemp165.selected = true;
        pointDatatemp165.point = new Point(50,224);
        pointDatatemp165.offsetX=-0.3f;
        pointDatatemp165.offsetY=0.6f;
        freeSeventemp6.addItem(pointDatatemp165);
        PointData pointDatatemp166 = new PointData();
        pointDatatemp166.selected = true;
        pointDatatemp166.point = new Point(120,224);
        pointDatatemp166.offsetX=-0.1f;
        pointDatatemp166.offsetY=0.6f;
        freeSeventemp6.addItem(pointDatatemp166);
        PointData pointDatatemp167 = new PointData();
        pointDatatemp167.selected = true;
        pointDatatemp167.point = new Point(180,224);
        pointDatatemp167.offsetX=0.1f;
        pointDatatemp167.offsetY=0.6f;
        freeSeventemp6.addItem(pointDatatemp167);
        PointData pointDatatemp168 = new PointData();
        pointDatatemp168.selected = true;
        pointDatatemp168.point = new Point(240,224);
        pointDatatemp168.offsetX=0.3f;
        pointDatatemp168.offsetY=0.6f;
        freeSeventemp6.addItem(pointDatatemp168);
        layouts11.add(freeSeventemp6);

        //8
        PointDataList freeEighttemp1 = new PointDataList();
        PointData pointDatatemp169 = new PointData();
        // Index 39, the first eight-slot template. Four slots at x 92 or 214 and y 61 or 235 use
        // offsetY 0.8. Then a row at y = 153 with x 61, 122, 183 and 245 uses offsetY 0.4.
        freeEighttemp1.setName("freeeight1");
        pointDatatemp169.point = new Point(92,61);
        pointDatatemp169.selected = true;
        pointDatatemp169.offsetX=0f;
        pointDatatemp169.offsetY=0.8f;
        freeEighttemp1.addItem(pointDatatemp169);
        PointData pointDatatemp170 = new PointData();
        pointDatatemp170.selected = true;
        pointDatatemp170.point = new Point(214,61);
        pointDatatemp170.offsetX=0f;
        pointDatatemp170.offsetY=0.8f;
        freeEighttemp1.addItem(pointDatatemp170);
        PointData pointDatatemp171 = new PointData();
        pointDatatemp171.selected = true;
        pointDatatemp171.point = new Point(92,235);
        pointDatatemp171.offsetX=-0.1f;
        pointDatatemp171.offsetY=0.8f;
        freeEighttemp1.addItem(pointDatatemp171);
        PointData pointDatatemp172 = new PointData();
        pointDatatemp172.selected = true;
        pointDatatemp172.point = new Point(214,235);
        pointDatatemp172.offsetX=0.1f;
        pointDatatemp172.offsetY=0.8f;
        freeEighttemp1.addItem(pointDatatemp172);
        PointData pointDatatemp173 = new PointData();
        pointDatatemp173.selected = true;
        pointDatatemp173.point = new Point(61,153);
        pointDatatemp173.offsetX=0f;
        pointDatatemp173.offsetY=0.4f;
        freeEighttemp1.addItem(pointDatatemp173);
        PointData pointDatatemp174 = new PointData();
        pointDatatemp174.selected = true;
        pointDatatemp174.point = new Point(122,153);
        pointDatatemp174.offsetX=0.05f;
        pointDatatemp174.offsetY=0.4f;
        freeEighttemp1.addItem(pointDatatemp174);
        PointData pointDatatemp175 = new PointData();
        pointDatatemp175.selected = true;
        pointDatatemp175.point = new Point(183,153);
        pointDatatemp175.offsetX=-0.05f;
        pointDatatemp175.offsetY=0.4f;
        freeEighttemp1.addItem(pointDatatemp175);
        PointData pointDatatemp176 = new PointData();
        pointDatatemp176.selected = true;
        pointDatatemp176.point = new Point(245,153);
        pointDatatemp176.offsetX=0f;
        pointDatatemp176.offsetY=0.4f;
        freeEighttemp1.addItem(pointDatatemp176);
        layouts11.add(freeEighttemp1);

        PointDataList freeEighttemp2 = new PointDataList();
        PointData pointDatatemp177 = new PointData();
        // Index 40. (107, 76) comes first with offsetY 1.0. Then the pair at x = 245 (y 47 and
        // 110) with offsetX 0.2 and -0.2 at offsetY 0.4, a row at y = 183 with x 61, 153 and 245
        // at 0.4, and a bottom pair at y = 260, x 76 and 230, at 0.6.
        freeEighttemp2.setName("freeeight2");
        pointDatatemp177.point = new Point(107,76);
        pointDatatemp177.selected = true;
        pointDatatemp177.offsetX=0f;
        pointDatatemp177.offsetY=1f;
        freeEighttemp2.addItem(pointDatatemp177);
        PointData pointDatatemp178 = new PointData();
        pointDatatemp178.selected = true;
        pointDatatemp178.point = new Point(245,47);
        pointDatatemp178.offsetX=0.2f;
        pointDatatemp178.offsetY=0.4f;
        freeEighttemp2.addItem(pointDatatemp178);
        PointData pointDatatemp179 = new PointData();
        pointDatatemp179.selected = true;
        pointDatatemp179.point = new Point(245,110);
        pointDatatemp179.offsetX=-0.2f;
        pointDatatemp179.offsetY=0.4f;
        freeEighttemp2.addItem(pointDatatemp179);
        PointData pointDatatemp180 = new PointData();
        pointDatatemp180.selected = true;
        pointDatatemp180.point = new Point(61,183);
        pointDatatemp180.offsetX=0f;
        pointDatatemp180.offsetY=0.4f;
        freeEighttemp2.addItem(pointDatatemp180);
        PointData pointDatatemp181 = new PointData();
        pointDatatemp181.selected = true;
        pointDatatemp181.point = new Point(153,183);
        pointDatatemp181.offsetX=0f;
        pointDatatemp181.offsetY=0.4f;
        freeEighttemp2.addItem(pointDatatemp181);
        PointData pointDatatemp182 = new PointData();
        pointDatatemp182.selected = true;
        pointDatatemp182.point = new Point(245,183);
        pointDatatemp182.offsetX=0f;
        pointDatatemp182.offsetY=0.4f;
        freeEighttemp2.addItem(pointDatatemp182);
        PointData pointDatatemp183 = new PointData();
        pointDatatemp183.selected = true;
        pointDatatemp183.point = new Point(76,260);
        pointDatatemp183.offsetX=-0.1f;
        pointDatatemp183.offsetY=0.6f;
        freeEighttemp2.addItem(pointDatatemp183);
        PointData pointDatatemp184 = new PointData();
        pointDatatemp184.selected = true;
        pointDatatemp184.point = new Point(230,260);
        pointDatatemp184.offsetX=0.1f;
        pointDatatemp184.offsetY=0.6f;
        freeEighttemp2.addItem(pointDatatemp184);
        layouts11.add(freeEighttemp2);

        PointDataList freeEighttemp3 = new PointDataList();
        PointData pointDatatemp185 = new PointData();
        // Index 41. Eight slots in four rows of two at y 46, 107, 199 and 260. The x values
        // alternate between the pairs 107/230 and 76/199, except that the last row uses 76 and
        // 230. Every slot has offsetX 0 and offsetY 0.6.
        freeEighttemp3.setName("freeeight3");
        pointDatatemp185.point = new Point(107,46);
        pointDatatemp185.selected = true;
        pointDatatemp185.offsetX=0f;
        pointDatatemp185.offsetY=0.6f;
        freeEighttemp3.addItem(pointDatatemp185);
        PointData pointDatatemp186 = new PointData();
        pointDatatemp186.selected = true;
        pointDatatemp186.point = new Point(230,46);
        pointDatatemp186.offsetX=0f;
        pointDatatemp186.offsetY=0.6f;
        freeEighttemp3.addItem(pointDatatemp186);
        PointData pointDatatemp187 = new PointData();
        pointDatatemp187.selected = true;
        pointDatatemp187.point = new Point(76,107);
        pointDatatemp187.offsetX=0f;
        pointDatatemp187.offsetY=0.6f;
        freeEighttemp3.addItem(pointDatatemp187);
        PointData pointDatatemp188 = new PointData();
        pointDatatemp188.selected = true;
        pointDatatemp188.point = new Point(199,107);
        pointDatatemp188.offsetX=0f;
        pointDatatemp188.offsetY=0.6f;
        freeEighttemp3.addItem(pointDatatemp188);
        PointData pointDatatemp189 = new PointData();
        pointDatatemp189.selected = true;
        pointDatatemp189.point = new Point(107,199);
        pointDatatemp189.offsetX=0f;
        pointDatatemp189.offsetY=0.6f;
        freeEighttemp3.addItem(pointDatatemp189);
        PointData pointDatatemp190 = new PointData();
        pointDatatemp190.selected = true;
        pointDatatemp190.point = new Point(230,199);
        pointDatatemp190.offsetX=0f;
        pointDatatemp190.offsetY=0.6f;
        freeEighttemp3.addItem(pointDatatemp190);
        PointData pointDatatemp191 = new PointData();
        pointDatatemp191.selected = true;
        pointDatatemp191.point = new Point(76,260);
        pointDatatemp191.offsetX=0f;
        pointDatatemp191.offsetY=0.6f;
        freeEighttemp3.addItem(pointDatatemp191);
        PointData pointDatatemp192 = new PointData();
        pointDatatemp192.selected = true;
        pointDatatemp192.point = new Point(230,260);
        pointDatatemp192.offsetX=0f;
        pointDatatemp192.offsetY=0.6f;
        freeEighttemp3.addItem(pointDatatemp192);
        layouts11.add(freeEighttemp3);

        PointDataList freeEighttemp4 = new PointDataList();
        PointData pointDatatemp193 = new PointData();
        // Index 42. The six side slots copy freesix5's offsets in the same order but sit at x 60
        // and 240 instead of 75 and 225. Two more slots follow at (153, 100) and (153, 200). All
        // eight use offsetY 0.8.
        freeEighttemp4.setName("freeeight4");
        pointDatatemp193.point = new Point(60,75);
        pointDatatemp193.selected = true;
        pointDatatemp193.offsetX=0.1f;
        pointDatatemp193.offsetY=0.8f;
        freeEighttemp4.addItem(pointDatatemp193);
        PointData pointDatatemp194 = new PointData();
        pointDatatemp194.selected = true;
        pointDatatemp194.point = new Point(60,150);
        pointDatatemp194.offsetX=-0.15f;
        pointDatatemp194.offsetY=0.8f;
        freeEighttemp4.addItem(pointDatatemp194);
        PointData pointDatatemp195 = new PointData();
        pointDatatemp195.selected = true;
        pointDatatemp195.point = new Point(60,225);
        pointDatatemp195.offsetX=0.12f;
        pointDatatemp195.offsetY=0.8f;
        freeEighttemp4.addItem(pointDatatemp195);
        PointData pointDatatemp196 = new PointData();
        pointDatatemp196.selected = true;
        pointDatatemp196.point = new Point(240,75);
        pointDatatemp196.offsetX=-0.1f;
        pointDatatemp196.offsetY=0.8f;
        freeEighttemp4.addItem(pointDatatemp196);
        PointData pointDatatemp197 = new PointData();
        pointDatatemp197.selected = true;
        pointDatatemp197.point = new Point(240,150);
        pointDatatemp197.offsetX=0.1f;
        pointDatatemp197.offsetY=0.8f;
        freeEighttemp4.addItem(pointDatatemp197);
        PointData pointDatatemp198 = new PointData();
        pointDatatemp198.selected = true;
        pointDatatemp198.point = new Point(240,225);
        pointDatatemp198.offsetX=0.1f;
        pointDatatemp198.offsetY=0.8f;
        freeEighttemp4.addItem(pointDatatemp198);
        PointData pointDatatemp199 = new PointData();
        pointDatatemp199.selected = true;
        pointDatatemp199.point = new Point(153,100);
        pointDatatemp199.offsetX=0f;
        pointDatatemp199.offsetY=0.8f;
        freeEighttemp4.addItem(pointDatatemp199);
        PointData pointDatatemp200 = new PointData();
        pointDatatemp200.selected = true;
        pointDatatemp200.point = new Point(153,200);
        pointDatatemp200.offsetX=0f;
        pointDatatemp200.offsetY=0.8f;
        freeEighttemp4.addItem(pointDatatemp200);
        layouts11.add(freeEighttemp4);

        PointDataList freeEighttemp5 = new PointDataList();
        PointData pointDatatemp201 = new PointData();
        // Index 43. (153, 153) comes first with offsetY 0.9. Then a row of four at y = 50, at x
        // 50, 120, 180 and 250, with offsetY 0.4 at the ends and 0.5 in the middle. Last is a row
        // of three at y = 250, identical to freeseven2's lower row including offsets.
        freeEighttemp5.setName("freeeight5");
        pointDatatemp201.point = new Point(153,153);
        pointDatatemp201.selected = true;
        pointDatatemp201.offsetX=0f;
        pointDatatemp201.offsetY=0.9f;
        freeEighttemp5.addItem(pointDatatemp201);
        PointData pointDatatemp202 = new PointData();
        pointDatatemp202.selected = true;
        pointDatatemp202.point = new Point(50,50);
        pointDatatemp202.offsetX=-0.1f;
        pointDatatemp202.offsetY=0.4f;
        freeEighttemp5.addItem(pointDatatemp202);
        PointData pointDatatemp203 = new PointData();
        pointDatatemp203.selected = true;
        pointDatatemp203.point = new Point(120,50);
        pointDatatemp203.offsetX=-0.1f;
        pointDatatemp203.offsetY=0.5f;
        freeEighttemp5.addItem(pointDatatemp203);
        PointData pointDatatemp204 = new PointData();
        pointDatatemp204.selected = true;
        pointDatatemp204.point = new Point(180,50);
        pointDatatemp204.offsetX=0f;
        pointDatatemp204.offsetY=0.5f;
        freeEighttemp5.addItem(pointDatatemp204);
        PointData pointDatatemp205 = new PointData();
        pointDatatemp205.selected = true;
        pointDatatemp205.point = new Point(250,50);
        pointDatatemp205.offsetX=0.1f;
        pointDatatemp205.offsetY=0.4f;
        freeEighttemp5.addItem(pointDatatemp205);
        PointData pointDatatemp206 = new PointData();
        pointDatatemp206.selected = true;
        pointDatatemp206.point = new Point(60,250);
        pointDatatemp206.offsetX=-0.1f;
        pointDatatemp206.offsetY=0.6f;
        freeEighttemp5.addItem(pointDatatemp206);
        PointData pointDatatemp207 = new PointData();
        pointDatatemp207.selected = true;
        pointDatatemp207.point = new Point(153,250);
        pointDatatemp207.offsetX=0.1f;
        pointDatatemp207.offsetY=0.6f;
        freeEighttemp5.addItem(pointDatatemp207);
        PointData pointDatatemp208 = new PointData();
        pointDatatemp208.selected = true;
        pointDatatemp208.point = new Point(240,250);
        pointDatatemp208.offsetX=0f;
        pointDatatemp208.offsetY=0.6f;
        freeEighttemp5.addItem(pointDatatemp208);
        layouts11.add(freeEighttemp5);

        PointDataList freeEighttemp6 = new PointDataList();
        PointData pointDatatemp209 = new PointData();
        // Index 44, the last eight-slot template. The y = 183 row and the y = 260 pair match
        // freeeight2's, but here the pair is added before the row, so the same points get
        // different positions within the list. (200, 76) comes first with offsetY 1.0, and the
        // pair at x = 70 uses offsetY 0.6.
        freeEighttemp6.setName("freeeight6");
        pointDatatemp209.point = new Point(200,76);
        pointDatatemp209.selected = true;
        pointDatatemp209.offsetX=0f;
        pointDatatemp209.offsetY=1f;
        freeEighttemp6.addItem(pointDatatemp209);
        PointData pointDatatemp210 = new PointData();
        pointDatatemp210.selected = true;
        pointDatatemp210.point = new Point(70,47);
        pointDatatemp210.offsetX=0.2f;
        pointDatatemp210.offsetY=0.6f;
        freeEighttemp6.addItem(pointDatatemp210);
        PointData pointDatatemp211 = new PointData();
        pointDatatemp211.selected = true;
        pointDatatemp211.point = new Point(70,110);
        pointDatatemp211.offsetX=-0.2f;
        pointDatatemp211.offsetY=0.6f;
        freeEighttemp6.addItem(pointDatatemp211);
        PointData pointDatatemp212 = new PointData();
        pointDatatemp212.selected = true;
        pointDatatemp212.point = new Point(76,260);
        pointDatatemp212.offsetX=-0.1f;
        pointDatatemp212.offsetY=0.6f;
        freeEighttemp6.addItem(pointDatatemp212);
        PointData pointDatatemp213 = new PointData();
        pointDatatemp213.selected = true;
        pointDatatemp213.point = new Point(230,260);
        pointDatatemp213.offsetX=0.1f;
        pointDatatemp213.offsetY=0.6f;
        freeEighttemp6.addItem(pointDatatemp213);
        PointData pointDatatemp214 = new PointData();
        pointDatatemp214.selected = true;
        pointDatatemp214.point = new Point(61,183);
        pointDatatemp214.offsetX=0f;
        pointDatatemp214.offsetY=0.4f;
        freeEighttemp6.addItem(pointDatatemp214);
        PointData pointDatatemp215 = new PointData();
        pointDatatemp215.selected = true;
        pointDatatemp215.point = new Point(153,183);
        pointDatatemp215.offsetX=0f;
        pointDatatemp215.offsetY=0.4f;
        freeEighttemp6.addItem(pointDatatemp215);
        PointData pointDatatemp216 = new PointData();
        pointDatatemp216.selected = true;
        pointDatatemp216.point = new Point(245,183);
        pointDatatemp216.offsetX=0f;
        pointDatatemp216.offsetY=0.4f;
        freeEighttemp6.addItem(pointDatatemp216);
        layouts11.add(freeEighttemp6);

        //9
        PointDataList freeNinetemp1 = new PointDataList();
        PointData freeNinepointData = new PointData();
        // Index 45, the first nine-slot template. (153, 153) comes first with offsetY 0.9. Next
        // are (55, 153) and (245, 153) at offsetY 0.5. Last come rows at y = 46 and y = 245, each
        // at x 60, 153 and 245 with offsetY 0.6.
        freeNinetemp1.setName("freenine1");
        freeNinepointData.point = new Point(153,153);
        freeNinepointData.selected = true;
        freeNinepointData.offsetX=0f;
        freeNinepointData.offsetY=0.9f;
        freeNinetemp1.addItem(freeNinepointData);
        PointData pointDatatemp217 = new PointData();
        pointDatatemp217.selected = true;
        pointDatatemp217.point = new Point(55,153);
        pointDatatemp217.offsetX=0.15f;
        pointDatatemp217.offsetY=0.5f;
        freeNinetemp1.addItem(pointDatatemp217);
        PointData pointDatatemp218 = new PointData();
        pointDatatemp218.selected = true;
        pointDatatemp218.point = new Point(245,153);
        pointDatatemp218.offsetX=-0.05f;
        pointDatatemp218.offsetY=0.5f;
        freeNinetemp1.addItem(pointDatatemp218);
        PointData pointDatatemp219 = new PointData();
        pointDatatemp219.selected = true;
        pointDatatemp219.point = new Point(60,46);
        pointDatatemp219.offsetX=0.1f;
        pointDatatemp219.offsetY=0.6f;
        freeNinetemp1.addItem(pointDatatemp219);
        PointData pointDatatemp220 = new PointData();
        pointDatatemp220.selected = true;
        pointDatatemp220.point = new Point(153,46);
        pointDatatemp220.offsetX=-0.05f;
        pointDatatemp220.offsetY=0.6f;
        freeNinetemp1.addItem(pointDatatemp220);
        PointData pointDatatemp221 = new PointData();
        pointDatatemp221.selected = true;
        pointDatatemp221.point = new Point(245,46);
        pointDatatemp221.offsetX=-0.1f;
        pointDatatemp221.offsetY=0.6f;
        freeNinetemp1.addItem(pointDatatemp221);
        PointData pointDatatemp222 = new PointData();
        pointDatatemp222.selected = true;
        pointDatatemp222.point = new Point(60,245);
        pointDatatemp222.offsetX=-0.2f;
        pointDatatemp222.offsetY=0.6f;
        freeNinetemp1.addItem(pointDatatemp222);
        PointData pointDatatemp223 = new PointData();
        pointDatatemp223.selected = true;
        pointDatatemp223.point = new Point(153,245);
        pointDatatemp223.offsetX=0f;
        pointDatatemp223.offsetY=0.6f;
        freeNinetemp1.addItem(pointDatatemp223);
        PointData pointDatatemp224 = new PointData();
        pointDatatemp224.selected = true;
        pointDatatemp224.point = new Point(245,245);
        pointDatatemp224.offsetX=0.1f;
        pointDatatemp224.offsetY=0.6f;
        freeNinetemp1.addItem(pointDatatemp224);
        layouts11.add(freeNinetemp1);

        PointDataList freeNinetemp2 = new PointDataList();
        PointData pointDatatemp225 = new PointData();
        // Index 46. (153, 153) comes first with offsetY 1.1, then eight slots, all with offsetX 0
        // and offsetY 0.5. The top four go left to right with y alternating 40 and 35. The bottom
        // four go right to left at y 250, 264, 262 and 260; 264 is the largest y in this method.
        freeNinetemp2.setName("freenine2");
        pointDatatemp225.point = new Point(153,153);
        pointDatatemp225.selected = true;
        pointDatatemp225.offsetX=0f;
        pointDatatemp225.offsetY=1.1f;
        freeNinetemp2.addItem(pointDatatemp225);
        PointData pointDatatemp226 = new PointData();
        pointDatatemp226.selected = true;
        pointDatatemp226.point = new Point(45,40);
        pointDatatemp226.offsetX=0f;
        pointDatatemp226.offsetY=0.5f;
        freeNinetemp2.addItem(pointDatatemp226);
        PointData pointDatatemp227 = new PointData();
        pointDatatemp227.selected = true;
        pointDatatemp227.point = new Point(110,35);
        pointDatatemp227.offsetX=0f;
        pointDatatemp227.offsetY=0.5f;
        freeNinetemp2.addItem(pointDatatemp227);
        PointData pointDatatemp228 = new PointData();
        pointDatatemp228.selected = true;
        pointDatatemp228.point = new Point(178,40);
        pointDatatemp228.offsetX=0f;
        pointDatatemp228.offsetY=0.5f;
        freeNinetemp2.addItem(pointDatatemp228);
        PointData pointDatatemp229 = new PointData();
        pointDatatemp229.selected = true;
        pointDatatemp229.point = new Point(250,35);
        pointDatatemp229.offsetX=0f;
        pointDatatemp229.offsetY=0.5f;
        freeNinetemp2.addItem(pointDatatemp229);
        PointData pointDatatemp230 = new PointData();
        pointDatatemp230.selected = true;
        pointDatatemp230.point = new Point(250,250);
        pointDatatemp230.offsetX=0f;
        pointDatatemp230.offsetY=0.5f;
        freeNinetemp2.addItem(pointDatatemp230);
        PointData pointDatatemp231 = new PointData();
        pointDatatemp231.selected = true;
        pointDatatemp231.point = new Point(183,264);
        pointDatatemp231.offsetX=0f;
        pointDatatemp231.offsetY=0.5f;
        freeNinetemp2.addItem(pointDatatemp231);
        PointData pointDatatemp232 = new PointData();
        pointDatatemp232.selected = true;
        pointDatatemp232.point = new Point(120,262);
        pointDatatemp232.offsetX=0f;
        pointDatatemp232.offsetY=0.5f;
        freeNinetemp2.addItem(pointDatatemp232);
        PointData pointDatatemp233 = new PointData();
        pointDatatemp233.selected = true;
        pointDatatemp233.point = new Point(52,260);
        pointDatatemp233.offsetX=0f;
        pointDatatemp233.offsetY=0.5f;
        freeNinetemp2.addItem(pointDatatemp233);
        layouts11.add(freeNinetemp2);

        PointDataList freeNinetemp3 = new PointDataList();
        PointData pointDatatemp234 = new PointData();
        // Index 47. Two slots in the column x = 72 (y 62 and 160) at offsetY 0.8. Then a 2×2 block
        // at x 168 or 260 and y 55 or 140 at offsetY 0.6. Last is a row at y = 235, at x 61, 153
        // and 245, with offsetX -0.2, 0 and 0.2.
        freeNinetemp3.setName("freenine3");
        pointDatatemp234.point = new Point(72,62);
        pointDatatemp234.selected = true;
        pointDatatemp234.offsetX=0f;
        pointDatatemp234.offsetY=0.8f;
        freeNinetemp3.addItem(pointDatatemp234);
        PointData pointDatatemp235 = new PointData();
        pointDatatemp235.selected = true;
        pointDatatemp235.point = new Point(72,160);
        pointDatatemp235.offsetX=0f;
        pointDatatemp235.offsetY=0.8f;
        freeNinetemp3.addItem(pointDatatemp235);
        PointData pointDatatemp236 = new PointData();
        pointDatatemp236.selected = true;
        pointDatatemp236.point = new Point(168,55);
        pointDatatemp236.offsetX=0f;
        pointDatatemp236.offsetY=0.6f;
        freeNinetemp3.addItem(pointDatatemp236);
        PointData pointDatatemp237 = new PointData();
        pointDatatemp237.selected = true;
        pointDatatemp237.point = new Point(260,55);
        pointDatatemp237.offsetX=0f;
        pointDatatemp237.offsetY=0.6f;
        freeNinetemp3.addItem(pointDatatemp237);
        PointData pointDatatemp238 = new PointData();
        pointDatatemp238.selected = true;
        pointDatatemp238.point = new Point(168,140);
        pointDatatemp238.offsetX=0f;
        pointDatatemp238.offsetY=0.6f;
        freeNinetemp3.addItem(pointDatatemp238);
        PointData pointDatatemp239 = new PointData();
        pointDatatemp239.selected = true;
        pointDatatemp239.point = new Point(260,140);
        pointDatatemp239.offsetX=0f;
        pointDatatemp239.offsetY=0.6f;
        freeNinetemp3.addItem(pointDatatemp239);
        PointData pointDatatemp240 = new PointData();
        pointDatatemp240.selected = true;
        pointDatatemp240.point = new Point(61,235);
        pointDatatemp240.offsetX=-0.2f;
        pointDatatemp240.offsetY=0.6f;
        freeNinetemp3.addItem(pointDatatemp240);
        PointData pointDatatemp241 = new PointData();
        pointDatatemp241.selected = true;
        pointDatatemp241.point = new Point(153,235);
        pointDatatemp241.offsetX=0f;
        pointDatatemp241.offsetY=0.6f;
        freeNinetemp3.addItem(pointDatatemp241);
        PointData pointDatatemp242 = new PointData();
        pointDatatemp242.selected = true;
        pointDatatemp242.point = new Point(245,235);
        pointDatatemp242.offsetX=0.2f;
        pointDatatemp242.offsetY=0.6f;
        freeNinetemp3.addItem(pointDatatemp242);
        layouts11.add(freeNinetemp3);

        PointDataList freeNinetemp4 = new PointDataList();
        PointData pointDatatemp243 = new PointData();
        // Index 48. It keeps freeseven6's y = 224 row unchanged. Its first slot moves from (100,
        // 90) to (80, 90) with offsetY 1.0 instead of 1.1. Its pair at x = 230 becomes a 2×2 block
        // at x 183 or 255 and y 45 or 130.
        freeNinetemp4.setName("freenine4");
        pointDatatemp243.point = new Point(80,90);
        pointDatatemp243.selected = true;
        pointDatatemp243.offsetX=0f;
        pointDatatemp243.offsetY=1f;
        freeNinetemp4.addItem(pointDatatemp243);
        PointData pointDatatemp244 = new PointData();
        pointDatatemp244.selected = true;
        pointDatatemp244.point = new Point(183,45);
        pointDatatemp244.offsetX=0f;
        pointDatatemp244.offsetY=0.5f;
        freeNinetemp4.addItem(pointDatatemp244);
        PointData pointDatatemp245 = new PointData();
        pointDatatemp245.selected = true;
        pointDatatemp245.point = new Point(255,45);
        pointDatatemp245.offsetX=0f;
        pointDatatemp245.offsetY=0.5f;
        freeNinetemp4.addItem(pointDatatemp245);
        PointData pointDatatemp246 = new PointData();
        pointDatatemp246.selected = true;
        pointDatatemp246.point = new Point(183,130);
        pointDatatemp246.offsetX=0f;
        pointDatatemp246.offsetY=0.5f;
        freeNinetemp4.addItem(pointDatatemp246);
        PointData pointDatatemp247 = new PointData();
        pointDatatemp247.selected = true;
        pointDatatemp247.point = new Point(255,130);
        pointDatatemp247.offsetX=0f;
        pointDatatemp247.offsetY=0.5f;
        freeNinetemp4.addItem(pointDatatemp247);
        PointData pointDatatemp248 = new PointData();
        pointDatatemp248.selected = true;
        pointDatatemp248.point = new Point(50,224);
        pointDatatemp248.offsetX=-0.3f;
        pointDatatemp248.offsetY=0.6f;
        freeNinetemp4.addItem(pointDatatemp248);
        PointData pointDatatemp249 = new PointData();
        pointDatatemp249.selected = true;
        pointDatatemp249.point = new Point(120,224);
        pointDatatemp249.offsetX=-0.1f;
        pointDatatemp249.offsetY=0.6f;
        freeNinetemp4.addItem(pointDatatemp249);
        PointData pointDatatemp250 = new PointData();
        pointDatatemp250.selected = true;
        pointDatatemp250.point = new Point(180,224);
        pointDatatemp250.offsetX=0.1f;
        pointDatatemp250.offsetY=0.6f;
        freeNinetemp4.addItem(pointDatatemp250);
        PointData pointDatatemp251 = new PointData();
        pointDatatemp251.selected = true;
        pointDatatemp251.point = new Point(240,224);
        pointDatatemp251.offsetX=0.3f;
        pointDatatemp251.offsetY=0.6f;
        freeNinetemp4.addItem(pointDatatemp251);
        layouts11.add(freeNinetemp4);

        PointDataList freeNinetemp5 = new PointDataList();
        PointData pointDatatemp252 = new PointData();
        // Index 49. Every slot has offsetX 0. (115, 91) comes first with offsetY 1.0. Then, at
        // offsetY 0.5, come a pair at x = 234 (y 61 and 122) and two rows at y 183 and 244, each
        // with x 71, 153 and 234.
        freeNinetemp5.setName("freenine5");
        pointDatatemp252.point = new Point(115,91);
        pointDatatemp252.selected = true;
        pointDatatemp252.offsetX=0f;
        pointDatatemp252.offsetY=1f;
        freeNinetemp5.addItem(pointDatatemp252);
        PointData pointDatatemp253 = new PointData();
        pointDatatemp253.selected = true;
        pointDatatemp253.point = new Point(234,61);
        pointDatatemp253.offsetX=0f;
        pointDatatemp253.offsetY=0.5f;
        freeNinetemp5.addItem(pointDatatemp253);
        PointData pointDatatemp254 = new PointData();
        pointDatatemp254.selected = true;
        pointDatatemp254.point = new Point(234,122);
        pointDatatemp254.offsetX=0f;
        pointDatatemp254.offsetY=0.5f;
        freeNinetemp5.addItem(pointDatatemp254);
        PointData pointDatatemp255 = new PointData();
        pointDatatemp255.selected = true;
        pointDatatemp255.point = new Point(71,183);
        pointDatatemp255.offsetX=0f;
        pointDatatemp255.offsetY=0.5f;
        freeNinetemp5.addItem(pointDatatemp255);
        PointData pointDatatemp256 = new PointData();
        pointDatatemp256.selected = true;
        pointDatatemp256.point = new Point(153,183);
        pointDatatemp256.offsetX=0f;
        pointDatatemp256.offsetY=0.5f;
        freeNinetemp5.addItem(pointDatatemp256);
        PointData pointDatatemp257 = new PointData();
        pointDatatemp257.selected = true;
        pointDatatemp257.point = new Point(234,183);
        pointDatatemp257.offsetX=0f;
        pointDatatemp257.offsetY=0.5f;
        freeNinetemp5.addItem(pointDatatemp257);
        PointData pointDatatemp258 = new PointData();
        pointDatatemp258.selected = true;
        pointDatatemp258.point = new Point(71,244);
        pointDatatemp258.offsetX=0f;
        pointDatatemp258.offsetY=0.5f;
        freeNinetemp5.addItem(pointDatatemp258);
        PointData pointDatatemp259 = new PointData();
        pointDatatemp259.selected = true;
        pointDatatemp259.point = new Point(153,244);
        pointDatatemp259.offsetX=0f;
        pointDatatemp259.offsetY=0.5f;
        freeNinetemp5.addItem(pointDatatemp259);
        PointData pointDatatemp260 = new PointData();
        pointDatatemp260.selected = true;
        pointDatatemp260.point = new Point(234,244);
        pointDatatemp260.offsetX=0f;
        pointDatatemp260.offsetY=0.5f;
        freeNinetemp5.addItem(pointDatatemp260);
        layouts11.add(freeNinetemp5);

        PointDataList freeNinetemp6 = new PointDataList();
        PointData pointDatatemp261 = new PointData();
        // Index 50, the last entry of layouts11. The first five slots are freenine4's first five
        // with every coordinate c turned into 306 − c, in the same order: (80, 90) becomes (226,
        // 216) and (183, 45) becomes (123, 261). The row of four moves from y = 224 to 82, which
        // is also 306 − 224, but keeps its x values and offsets.
        freeNinetemp6.setName("freenine6");
        pointDatatemp261.point = new Point(226,216);
        pointDatatemp261.selected = true;
        pointDatatemp261.offsetX=0f;
        pointDatatemp261.offsetY=1f;
        freeNinetemp6.addItem(pointDatatemp261);
        PointData pointDatatemp262 = new PointData();
        pointDatatemp262.selected = true;
        pointDatatemp262.point = new Point(123,261);
        pointDatatemp262.offsetX=0f;
        pointDatatemp262.offsetY=0.5f;
        freeNinetemp6.addItem(pointDatatemp262);
        PointData pointDatatemp263 = new PointData();
        pointDatatemp263.selected = true;
        pointDatatemp263.point = new Point(51,261);
        pointDatatemp263.offsetX=0f;
        pointDatatemp263.offsetY=0.5f;
        freeNinetemp6.addItem(pointDatatemp263);
        PointData pointDatatemp264 = new PointData();
        pointDatatemp264.selected = true;
        pointDatatemp264.point = new Point(123,176);
        pointDatatemp264.offsetX=0f;
        pointDatatemp264.offsetY=0.5f;
        freeNinetemp6.addItem(pointDatatemp264);
        PointData pointDatatemp265 = new PointData();
        pointDatatemp265.selected = true;
        pointDatatemp265.point = new Point(51,176);
        pointDatatemp265.offsetX=0f;
        pointDatatemp265.offsetY=0.5f;
        freeNinetemp6.addItem(pointDatatemp265);
        PointData pointDatatemp266 = new PointData();
        pointDatatemp266.selected = true;
        pointDatatemp266.point = new Point(50,82);
        pointDatatemp266.offsetX=-0.3f;
        pointDatatemp266.offsetY=0.6f;
        freeNinetemp6.addItem(pointDatatemp266);
        PointData pointDatatemp267 = new PointData();
        pointDatatemp267.selected = true;
        pointDatatemp267.point = new Point(120,82);
        pointDatatemp267.offsetX=-0.1f;
        pointDatatemp267.offsetY=0.6f;
        freeNinetemp6.addItem(pointDatatemp267);
        PointData pointDatatemp268 = new PointData();
        pointDatatemp268.selected = true;
        pointDatatemp268.point = new Point(180,82);
        pointDatatemp268.offsetX=0.1f;
        pointDatatemp268.offsetY=0.6f;
        freeNinetemp6.addItem(pointDatatemp268);
        PointData pointDatatemp269 = new PointData();
        pointDatatemp269.selected = true;
        pointDatatemp269.point = new Point(240,82);
        pointDatatemp269.offsetX=0.3f;
        pointDatatemp269.offsetY=0.6f;
        freeNinetemp6.addItem(pointDatatemp269);
        layouts11.add(freeNinetemp6);


    }

    // Fills the frame list with the predefined free-layout templates, one point per photo slot.
    private void populateTemplates(){
        PointDataList obj = new PointDataList();
        PointData pd = new PointData();
        //1
        PointDataList position1frame1 = new PointDataList();
        // Every block follows the same steps: create the list, name it, add a fresh PointData for
        // each slot with its fields set before addItem, then append the list to layouts43. Nothing
        // here clears layouts43 first, so a second call appends a second copy of every template.
        // Within this class, templates are told apart only by the setName string and their
        // position in layouts43.
        position1frame1.setName("freeoneframe_rect_1");
        // Index 0 of layouts43. pd is given a new PointData before each slot, so each addItem call
        // receives its own object whose fields are set once. This slot has the same point and
        // offsets as freeone1 in layouts11.
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.00f;
        pd.offsetY = 1.50f;
        position1frame1.addItem(pd);
        layouts43.add(position1frame1);
        //2
        PointDataList position1frame2 = new PointDataList();
        // Index 1, matching freeone2: (153, 153), offsetX -0.3, offsetY 1.5. This method writes
        // some values as 1.50f or 0.00f and others as 1.5f or 0f; these are the same float values.
        position1frame2.setName("freeoneframe_rect_2");
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = -0.3f;
        pd.offsetY = 1.50f;
        position1frame2.addItem(pd);
        layouts43.add(position1frame2);
        //3
        PointDataList position1frame3 = new PointDataList();
        // Index 2 and the last one-slot template, so filterBySlotCount(COMPOSE_43, 1) returns
        // indices 0 to 2. The values are the same as freeone3's.
        position1frame3.setName("freeoneframe_rect_3");
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.3f;
        pd.offsetY = 1.50f;
        position1frame3.addItem(pd);
        layouts43.add(position1frame3);

        //2
        //1
        PointDataList position2frame1 = new PointDataList();
        // Index 3, the first two-slot template. It has the same two slots as freetwo1, (153, 100)
        // and (153, 230), with offsetY 1.5 and 0.8.
        position2frame1.setName("freetwoframe_rect_1");
        pd = new PointData();
        pd.point = new Point(153, 100);
        pd.selected = true;
        pd.offsetX = -0.1f;
        pd.offsetY = 1.50f;
        position2frame1.addItem(pd);
        pd = new PointData();
        pd.point = new Point(153, 230);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 0.80f;
        position2frame1.addItem(pd);
        layouts43.add(position2frame1);
        //2
        PointDataList position2frame2 = new PointDataList();
        // Index 4, matching freetwo2. The second slot's 1.10f and the first slot's 1.1f are the
        // same float, so both slots share one offsetY.
        position2frame2.setName("freetwoframe_rect_2");
        pd = new PointData();
        pd.point = new Point(206, 106);
        pd.selected = true;
        pd.offsetX = -0.05f;
        pd.offsetY = 1.1f;
        position2frame2.addItem(pd);
        pd = new PointData();
        pd.point = new Point(100, 200);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 1.10f;
        position2frame2.addItem(pd);
        layouts43.add(position2frame2);
        //3
        PointDataList position2frame3 = new PointDataList();
        // Index 5: the diagonal pair (106, 106) and (206, 206) from freetwo3, with offsetX -0.10
        // and 0.10.
        position2frame3.setName("freetwoframe_rect_3");
        pd = new PointData();
        pd.point = new Point(106, 106);
        pd.selected = true;
        pd.offsetX = -0.10f;
        pd.offsetY = 1.10f;
        position2frame3.addItem(pd);
        pd = new PointData();
        pd.point = new Point(206, 206);
        pd.selected = true;
        pd.offsetX = 0.10f;
        pd.offsetY = 1.10f;
        position2frame3.addItem(pd);
        layouts43.add(position2frame3);
        //4
        PointDataList position2frame4 = new PointDataList();
        // Index 6, matching freetwo4. As there, offsetX is written before selected in the second
        // slot, which changes nothing.
        position2frame4.setName("freetwoframe_rect_4");
        pd = new PointData();
        pd.point = new Point(115, 180);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 1.3f;
        position2frame4.addItem(pd);
        pd = new PointData();
        pd.point = new Point(230, 80);
        pd.offsetX = -0.3f;
        pd.selected = true;
        pd.offsetY = 0.8f;
        position2frame4.addItem(pd);
        layouts43.add(position2frame4);
        //5
        PointDataList position2frame5 = new PointDataList();
        // Index 7, matching freetwo5, including the 0.55 offsetY on (183, 61).
        position2frame5.setName("freetwoframe_rect_5");
        pd = new PointData();
        pd.point = new Point(153, 198);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 1.2f;
        position2frame5.addItem(pd);
        pd = new PointData();
        pd.point = new Point(183, 61);
        pd.offsetX = -0.3f;
        pd.selected = true;
        pd.offsetY = 0.55f;
        position2frame5.addItem(pd);
        layouts43.add(position2frame5);
        //6
        PointDataList position2frame6 = new PointDataList();
        // Index 8, the last two-slot template, so filterBySlotCount(COMPOSE_43, 2) returns indices
        // 3 to 8 in the order _rect_1 to _rect_6. It has the same row pair as freetwo6.
        position2frame6.setName("freetwoframe_rect_6");
        pd = new PointData();
        pd.point = new Point(85, 153);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 0.8f;
        position2frame6.addItem(pd);
        pd = new PointData();
        pd.point = new Point(220, 153);
        pd.offsetX = -0.2f;
        pd.selected = true;
        pd.offsetY = 0.8f;
        position2frame6.addItem(pd);
        layouts43.add(position2frame6);

        //3
        //1
        PointDataList position3frame1 = new PointDataList();
        // Index 9, the first three-slot template, with the same points and offsets as freethree1.
        // 0.0f here and 0f there are the same value.
        position3frame1.setName("freethreeframe_rect_1");
        pd = new PointData();
        pd.point = new Point(153, 204);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.2f;
        position3frame1.addItem(pd);
        pd = new PointData();
        pd.point = new Point(96, 70);
        pd.selected = true;
        pd.offsetX = -0.2f;
        pd.offsetY = 0.6f;
        position3frame1.addItem(pd);
        pd = new PointData();
        pd.point = new Point(210, 70);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 0.6f;
        position3frame1.addItem(pd);
        layouts43.add(position3frame1);
        //2
        PointDataList position3frame2 = new PointDataList();
        // Index 10, matching freethree2: (96, 153) at offsetY 1.2 and the pair in the column x =
        // 230.
        position3frame2.setName("freethreeframe_rect_2");
        pd = new PointData();
        pd.point = new Point(96, 153);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.2f;
        position3frame2.addItem(pd);
        pd = new PointData();
        pd.point = new Point(230, 75);
        pd.selected = true;
        pd.offsetX = -0.2f;
        pd.offsetY = 0.8f;
        position3frame2.addItem(pd);
        pd = new PointData();
        pd.point = new Point(230, 231);
        pd.selected = true;
        pd.offsetX = -0.2f;
        pd.offsetY = 0.8f;
        position3frame2.addItem(pd);
        layouts43.add(position3frame2);
        //3
        PointDataList position3frame3 = new PointDataList();
        // Index 11, matching freethree3's run from (70, 70) through (153, 153) to (230, 235).
        position3frame3.setName("freethreeframe_rect_3");
        pd = new PointData();
        pd.point = new Point(70, 70);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position3frame3.addItem(pd);
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 0.8f;
        position3frame3.addItem(pd);
        pd = new PointData();
        pd.point = new Point(230, 235);
        pd.offsetX = 0.0f;
        pd.selected = true;
        pd.offsetY = 0.8f;
        position3frame3.addItem(pd);
        layouts43.add(position3frame3);
        //4
        PointDataList position3frame4 = new PointDataList();
        // Index 12, matching freethree4, with all three slots at offsetY 0.9.
        position3frame4.setName("freethreeframe_rect_4");
        pd = new PointData();
        pd.point = new Point(85, 85);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 0.9f;
        position3frame4.addItem(pd);
        pd = new PointData();
        pd.point = new Point(140, 221);
        pd.selected = true;
        pd.offsetX = -0.2f;
        pd.offsetY = 0.9f;
        position3frame4.addItem(pd);
        pd = new PointData();
        pd.point = new Point(230, 100);
        pd.offsetX = -0.1f;
        pd.selected = true;
        pd.offsetY = 0.9f;
        position3frame4.addItem(pd);
        layouts43.add(position3frame4);
        //5
        PointDataList position3frame5 = new PointDataList();
        // Index 13, matching freethree5, with the pair below at y = 230.
        position3frame5.setName("freethreeframe_rect_5");
        pd = new PointData();
        pd.point = new Point(153, 100);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.2f;
        position3frame5.addItem(pd);
        pd = new PointData();
        pd.point = new Point(96, 230);
        pd.selected = true;
        pd.offsetX = -0.2f;
        pd.offsetY = 0.6f;
        position3frame5.addItem(pd);
        pd = new PointData();
        pd.point = new Point(210, 230);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 0.6f;
        position3frame5.addItem(pd);
        layouts43.add(position3frame5);
        //6
        PointDataList position3frame6 = new PointDataList();
        // Index 14, the last three-slot template, matching freethree6, so
        // filterBySlotCount(COMPOSE_43, 3) returns indices 9 to 14.
        position3frame6.setName("freethreeframe_rect_6");
        pd = new PointData();
        pd.point = new Point(230, 70);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position3frame6.addItem(pd);
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 0.8f;
        position3frame6.addItem(pd);
        pd = new PointData();
        pd.point = new Point(70, 235);
        pd.offsetX = 0.0f;
        pd.selected = true;
        pd.offsetY = 0.8f;
        position3frame6.addItem(pd);
        layouts43.add(position3frame6);

        //4
        //1
        PointDataList position4frame1 = new PointDataList();
        // Index 15, the first four-slot template, matching freefour1's four slots on the lines x =
        // 138 and y = 158.
        position4frame1.setName("freefourframe_rect_1");
        pd = new PointData();
        pd.point = new Point(138, 60);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position4frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(138, 240);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position4frame1.addItem(pd);
        pd = new PointData();
        pd.point = new Point(90, 158);
        pd.selected = true;
        pd.offsetX = -0.2f;
        pd.offsetY = 0.8f;
        position4frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(210, 158);
        pd.offsetX = 0.2f;
        pd.offsetY = 0.8f;
        position4frame1.addItem(pd);
        layouts43.add(position4frame1);
        //2
        PointDataList position4frame2 = new PointDataList();
        // Index 16, matching freefour2. 1.0f here equals the 1f used there.
        position4frame2.setName("freefourframe_rect_2");
        pd = new PointData();
        pd.point = new Point(90, 216);
        pd.selected = true;
        pd.offsetX = 0.1f;
        pd.offsetY = 1.0f;
        position4frame2.addItem(pd);
        pd = new PointData();
        pd.point = new Point(210, 95);
        pd.selected = true;
        pd.offsetX = -0.15f;
        pd.offsetY = 1.0f;
        position4frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(71, 71);
        pd.offsetX = 0.15f;
        pd.offsetY = 0.7f;
        position4frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(235, 235);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.7f;
        position4frame2.addItem(pd);
        layouts43.add(position4frame2);
        //3
        PointDataList position4frame3 = new PointDataList();
        // Index 17, matching freefour3's column down the right side.
        position4frame3.setName("freefourframe_rect_3");
        pd = new PointData();
        pd.point = new Point(96, 153);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.2f;
        position4frame3.addItem(pd);
        pd = new PointData();
        pd.point = new Point(234, 60);
        pd.selected = true;
        pd.offsetX = 0.15f;
        pd.offsetY = 0.6f;
        position4frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(225, 153);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.6f;
        position4frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(234, 246);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position4frame3.addItem(pd);
        layouts43.add(position4frame3);
        //4
        PointDataList position4frame4 = new PointDataList();
        // Index 18, matching freefour4's bottom row at y = 247.
        position4frame4.setName("freefourframe_rect_4");
        pd = new PointData();
        pd.point = new Point(153, 100);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.2f;
        position4frame4.addItem(pd);
        pd = new PointData();
        pd.point = new Point(70, 247);
        pd.selected = true;
        pd.offsetX = 0.15f;
        pd.offsetY = 0.6f;
        position4frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 247);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position4frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(236, 247);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position4frame4.addItem(pd);
        layouts43.add(position4frame4);
        //5
        PointDataList position4frame5 = new PointDataList();
        // Index 19, matching freefour5.
        position4frame5.setName("freefourframe_rect_5");
        pd = new PointData();
        pd.point = new Point(210, 153);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.2f;
        position4frame5.addItem(pd);
        pd = new PointData();
        pd.point = new Point(72, 60);
        pd.selected = true;
        pd.offsetX = 0.15f;
        pd.offsetY = 0.6f;
        position4frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(81, 153);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.6f;
        position4frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(72, 246);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position4frame5.addItem(pd);
        layouts43.add(position4frame5);
        //6
        PointDataList position4frame6 = new PointDataList();
        // Index 20, the last four-slot template, matching freefour6, so
        // filterBySlotCount(COMPOSE_43, 4) returns indices 15 to 20.
        position4frame6.setName("freefourframe_rect_6");
        pd = new PointData();
        pd.point = new Point(153, 200);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.3f;
        position4frame6.addItem(pd);
        pd = new PointData();
        pd.point = new Point(70, 60);
        pd.selected = true;
        pd.offsetX = 0.15f;
        pd.offsetY = 0.6f;
        position4frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 60);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position4frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(236, 60);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position4frame6.addItem(pd);
        layouts43.add(position4frame6);

        //5
        //1
        PointDataList position5frame1 = new PointDataList();
        // Index 21, the first five-slot template, matching freefive1.
        position5frame1.setName("freefiveframe_rect_1");
        pd = new PointData();
        pd.point = new Point(76, 76);
        pd.selected = true;
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position5frame1.addItem(pd);
        pd = new PointData();
        pd.point = new Point(153, 60);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position5frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 76);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position5frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(92, 214);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position5frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(214, 214);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position5frame1.addItem(pd);
        layouts43.add(position5frame1);
        //2
        PointDataList position5frame2 = new PointDataList();
        // Index 22. It has the same points as freefive2, but the fifth slot, (153, 153), gets
        // offsetY 0.7 where layouts11 uses 0.8. That is the only value that differs between the
        // two catalogs.
        position5frame2.setName("freefiveframe_rect_2");
        pd = new PointData();
        pd.point = new Point(75, 51);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position5frame2.addItem(pd);
        pd = new PointData();
        pd.point = new Point(225, 51);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position5frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(75, 255);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position5frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(225, 255);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position5frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 153);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.7f;
        position5frame2.addItem(pd);
        layouts43.add(position5frame2);
        //3
        PointDataList position5frame3 = new PointDataList();
        // Index 23, matching freefive3.
        position5frame3.setName("freefiveframe_rect_3");
        pd = new PointData();
        pd.point = new Point(60, 143);
        pd.selected = true;
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position5frame3.addItem(pd);
        pd = new PointData();
        pd.point = new Point(143, 50);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position5frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(246, 123);
        pd.offsetX = 0.12f;
        pd.offsetY = 0.8f;
        position5frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(103, 246);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.8f;
        position5frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 240);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position5frame3.addItem(pd);
        layouts43.add(position5frame3);
        //4
        PointDataList position5frame4 = new PointDataList();
        // Index 24, matching freefive4.
        position5frame4.setName("freefiveframe_rect_4");
        pd = new PointData();
        pd.point = new Point(92, 76);
        pd.selected = true;
        pd.offsetX = -0.1f;
        pd.offsetY = 0.8f;
        position5frame4.addItem(pd);
        pd = new PointData();
        pd.point = new Point(92, 214);
        pd.selected = true;
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position5frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 61);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position5frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(214, 138);
        pd.offsetX = 0.05f;
        pd.offsetY = 0.6f;
        position5frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 230);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position5frame4.addItem(pd);
        layouts43.add(position5frame4);
        //5
        PointDataList position5frame5 = new PointDataList();
        // Index 25, matching freefive5.
        position5frame5.setName("freefiveframe_rect_5");
        pd = new PointData();
        pd.point = new Point(76, 230);
        pd.selected = true;
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position5frame5.addItem(pd);
        pd = new PointData();
        pd.point = new Point(153, 246);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position5frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 230);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position5frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(92, 92);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.8f;
        position5frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(214, 92);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.8f;
        position5frame5.addItem(pd);
        layouts43.add(position5frame5);
        //6
        PointDataList position5frame6 = new PointDataList();
        // Index 26, the last five-slot template, matching freefive6, so
        // filterBySlotCount(COMPOSE_43, 5) returns indices 21 to 26.
        position5frame6.setName("freefiveframe_rect_6");
        pd = new PointData();
        pd.point = new Point(214, 76);
        pd.selected = true;
        pd.offsetX = -0.1f;
        pd.offsetY = 0.8f;
        position5frame6.addItem(pd);
        pd = new PointData();
        pd.point = new Point(214, 214);
        pd.selected = true;
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position5frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(76, 61);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position5frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(92, 138);
        pd.offsetX = 0.05f;
        pd.offsetY = 0.6f;
        position5frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(76, 230);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position5frame6.addItem(pd);
        layouts43.add(position5frame6);

        //6
        //1
        PointDataList position6frame1 = new PointDataList();
        // Index 27, the first six-slot template, matching freesix1.
        position6frame1.setName("freesixframe_rect_1");
        pd = new PointData();
        pd.point = new Point(102, 75);
        pd.selected = true;
        pd.offsetX = -0.1f;
        pd.offsetY = 0.9f;
        position6frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(225, 45);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position6frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(225, 125);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position6frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(75, 185);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.5f;
        position6frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(75, 250);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.5f;
        position6frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(204, 225);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.9f;
        position6frame1.addItem(pd);
        layouts43.add(position6frame1);
        //2
        PointDataList position6frame2 = new PointDataList();
        // Index 28, matching freesix2. filterBySlotCount(COMPOSE_43, 6) lists it second.
        position6frame2.setName("freesixframe_rect_2");
        pd = new PointData();
        pd.point = new Point(200, 183);
        pd.selected = true;
        pd.offsetX = 0.05f;
        pd.offsetY = 1.2f;
        position6frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(45, 138);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position6frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(45, 230);
        pd.offsetX = 0.05f;
        pd.offsetY = 0.6f;
        position6frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(45, 46);
        pd.offsetX = 0.05f;
        pd.offsetY = 0.6f;
        position6frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(145, 46);
        pd.offsetX = -0.05f;
        pd.offsetY = 0.6f;
        position6frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 46);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position6frame2.addItem(pd);
        layouts43.add(position6frame2);
        //3
        PointDataList position6frame3 = new PointDataList();
        // Index 29, matching freesix3's two-by-three grid, added row by row.
        position6frame3.setName("freesixframe_rect_3");
        pd = new PointData();
        pd.point = new Point(92, 61);
        pd.selected = true;
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position6frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(214, 61);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position6frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(92, 153);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position6frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(214, 153);
        pd.offsetX = -0.05f;
        pd.offsetY = 0.6f;
        position6frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(92, 245);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position6frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(214, 245);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position6frame3.addItem(pd);
        layouts43.add(position6frame3);
        //4
        PointDataList position6frame4 = new PointDataList();
        // Index 30, matching freesix4.
        position6frame4.setName("freesixframe_rect_4");
        pd = new PointData();
        pd.point = new Point(199, 76);
        pd.selected = true;
        pd.offsetX = 0.05f;
        pd.offsetY = 1.0f;
        position6frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(199, 230);
        pd.offsetX = 0.0f;
        pd.offsetY = 1.0f;
        position6frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(70, 46);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.5f;
        position6frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(70, 110);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.5f;
        position6frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(70, 180);
        pd.offsetX = 0.05f;
        pd.offsetY = 0.5f;
        position6frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(70, 245);
        pd.offsetX = 0.05f;
        pd.offsetY = 0.5f;
        position6frame4.addItem(pd);
        layouts43.add(position6frame4);
        //5
        PointDataList position6frame5 = new PointDataList();
        // Index 31, matching freesix5.
        position6frame5.setName("freesixframe_rect_5");
        pd = new PointData();
        pd.point = new Point(75, 75);
        pd.selected = true;
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position6frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(75, 150);
        pd.offsetX = -0.15f;
        pd.offsetY = 0.8f;
        position6frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(75, 225);
        pd.offsetX = 0.12f;
        pd.offsetY = 0.8f;
        position6frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(225, 75);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.8f;
        position6frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(225, 150);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position6frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(225, 225);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position6frame5.addItem(pd);
        layouts43.add(position6frame5);
        //6
        PointDataList position6frame6 = new PointDataList();
        // Index 32, the last six-slot template, matching freesix6.
        position6frame6.setName("freesixframe_rect_6");
        pd = new PointData();
        pd.point = new Point(107, 76);
        pd.selected = true;
        pd.offsetX = -0.05f;
        pd.offsetY = 1.0f;
        position6frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(107, 230);
        pd.offsetX = -0.05f;
        pd.offsetY = 1.0f;
        position6frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(236, 46);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.5f;
        position6frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(236, 110);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.5f;
        position6frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(236, 180);
        pd.offsetX = 0.05f;
        pd.offsetY = 0.5f;
        position6frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(236, 245);
        pd.offsetX = 0.05f;
        pd.offsetY = 0.5f;
        position6frame6.addItem(pd);
        layouts43.add(position6frame6);

        //7
        //1
        PointDataList position7frame1 = new PointDataList();
        // Index 33, the first seven-slot template, matching freeseven1.
        position7frame1.setName("freesevenframe_rect_1");
        pd = new PointData();
        pd.point = new Point(92, 46);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 0.6f;
        position7frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(214, 46);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(61, 138);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position7frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 138);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 138);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(92, 240);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position7frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(200, 240);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame1.addItem(pd);
        layouts43.add(position7frame1);
        //2
        PointDataList position7frame2 = new PointDataList();
        // Index 34, matching freeseven2.
        position7frame2.setName("freesevenframe_rect_2");
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.9f;
        position7frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(60, 50);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position7frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 50);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 50);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position7frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(60, 250);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position7frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 250);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position7frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 250);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame2.addItem(pd);
        layouts43.add(position7frame2);
        //3
        PointDataList position7frame3= new PointDataList();
        // Index 35, matching freeseven3, including the two offsetY 0.4 slots at y = 153.
        position7frame3.setName("freesevenframe_rect_3");
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.2f;
        position7frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(50, 153);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position7frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(250, 153);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position7frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(65, 55);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.6f;
        position7frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 55);
        pd.offsetX = 0.2f;
        pd.offsetY = 0.6f;
        position7frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(65, 245);
        pd.offsetX = 0.2f;
        pd.offsetY = 0.6f;
        position7frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 245);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.6f;
        position7frame3.addItem(pd);
        layouts43.add(position7frame3);
        //4
        PointDataList position7frame4 = new PointDataList();
        // Index 36, matching freeseven4, where every offsetX is 0.
        position7frame4.setName("freesevenframe_rect_4");
        pd = new PointData();
        pd.point = new Point(95, 61);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position7frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(80, 153);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position7frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(95, 230);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position7frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 46);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(199, 107);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 168);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(199, 240);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame4.addItem(pd);
        layouts43.add(position7frame4);
        //5
        PointDataList position7frame5 = new PointDataList();
        // Index 37, matching freeseven5.
        position7frame5.setName("freesevenframe_rect_5");
        pd = new PointData();
        pd.point = new Point(70, 61);
        pd.selected = true;
        pd.offsetX = -0.2f;
        pd.offsetY = 0.5f;
        position7frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(70, 122);
        pd.offsetX = 0.2f;
        pd.offsetY = 0.5f;
        position7frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(70, 183);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.5f;
        position7frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(70, 244);
        pd.offsetX = 0.2f;
        pd.offsetY = 0.5f;
        position7frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(199, 61);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.7f;
        position7frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(199, 153);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.7f;
        position7frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(199, 244);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.7f;
        position7frame5.addItem(pd);
        layouts43.add(position7frame5);

        //7
        //6
        PointDataList position9frame1 = new PointDataList();
        // Index 38, the sixth seven-slot template, matching freeseven6. It is held in the local
        // position9frame1, but the name freesevenframe_rect_6 and its index are what identify it.
        // filterBySlotCount(COMPOSE_43, 7) returns it last.
        position9frame1.setName("freesevenframe_rect_6");
        pd = new PointData();
        pd.point = new Point(100, 90);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.1f;
        position9frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 45);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 130);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(50, 224);
        pd.offsetX = -0.3f;
        pd.offsetY = 0.6f;
        position9frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(120, 224);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position9frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(180, 224);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position9frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 224);
        pd.offsetX = 0.3f;
        pd.offsetY = 0.6f;
        position9frame1.addItem(pd);
        layouts43.add(position9frame1);

        //8
        //1
        PointDataList position8frame1 = new PointDataList();
        // Index 39, the first eight-slot template, matching freeeight1.
        position8frame1.setName("freeeightframe_rect_1");
        pd = new PointData();
        pd.point = new Point(92, 61);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position8frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(214, 61);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position8frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(92, 235);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.8f;
        position8frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(214, 235);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position8frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(61, 153);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position8frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(122, 153);
        pd.offsetX = 0.05f;
        pd.offsetY = 0.4f;
        position8frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(183, 153);
        pd.offsetX = -0.05f;
        pd.offsetY = 0.4f;
        position8frame1.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 153);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position8frame1.addItem(pd);
        layouts43.add(position8frame1);
        //2
        PointDataList position8frame2= new PointDataList();
        // Index 40, matching freeeight2.
        position8frame2.setName("freeeightframe_rect_2");
        pd = new PointData();
        pd.point = new Point(107, 76);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.0f;
        position8frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 47);
        pd.offsetX = 0.2f;
        pd.offsetY = 0.4f;
        position8frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 110);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.4f;
        position8frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(61, 183);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position8frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 183);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position8frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 183);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position8frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(76, 260);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position8frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 260);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position8frame2.addItem(pd);
        layouts43.add(position8frame2);
        //3
        PointDataList position8frame3= new PointDataList();
        // Index 41, matching freeeight3.
        position8frame3.setName("freeeightframe_rect_3");
        pd = new PointData();
        pd.point = new Point(107, 46);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position8frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 46);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position8frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(76, 107);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position8frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(199, 107);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position8frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(107, 199);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position8frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 199);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position8frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(76, 260);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position8frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 260);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position8frame3.addItem(pd);
        layouts43.add(position8frame3);
        //4
        PointDataList position8frame4= new PointDataList();
        // Index 42, matching freeeight4.
        position8frame4.setName("freeeightframe_rect_4");
        pd = new PointData();
        pd.point = new Point(60, 75);
        pd.selected = true;
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position8frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(60, 150);
        pd.offsetX = -0.15f;
        pd.offsetY = 0.8f;
        position8frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(60, 225);
        pd.offsetX = 0.12f;
        pd.offsetY = 0.8f;
        position8frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 75);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.8f;
        position8frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 150);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position8frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 225);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.8f;
        position8frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 100);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position8frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 200);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position8frame4.addItem(pd);
        layouts43.add(position8frame4);

        //8
        //5
        PointDataList position7frame6= new PointDataList();
        // Index 43, matching freeeight5. The local is named position7frame6 but holds the fifth
        // eight-slot template, freeeightframe_rect_5, with eight addItem calls.
        position7frame6.setName("freeeightframe_rect_5");
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.9f;
        position7frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(50, 50);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.4f;
        position7frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(120, 50);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.5f;
        position7frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(180, 50);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position7frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(250, 50);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.4f;
        position7frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(60, 250);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position7frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 250);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position7frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 250);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position7frame6.addItem(pd);
        layouts43.add(position7frame6);
        //8
        //6
        PointDataList position8frame5= new PointDataList();
        // Index 44, the last eight-slot template. It is held in position8frame5 and named
        // freeeightframe_rect_6, and it matches freeeight6, including the pair at y = 260 being
        // added before the y = 183 row.
        position8frame5.setName("freeeightframe_rect_6");
        pd = new PointData();
        pd.point = new Point(200, 76);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.0f;
        position8frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(70, 47);
        pd.offsetX = 0.2f;
        pd.offsetY = 0.6f;
        position8frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(70, 110);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.6f;
        position8frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(76, 260);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position8frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(230, 260);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position8frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(61, 183);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position8frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 183);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position8frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 183);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.4f;
        position8frame5.addItem(pd);
        layouts43.add(position8frame5);
        //9
        //1
        PointDataList position9frame2 = new PointDataList();
        // Index 45, the first nine-slot template. It is held in position9frame2, named
        // freenineframe_rect_1, and matches freenine1.
        position9frame2.setName("freenineframe_rect_1");
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.9f;
        position9frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(55, 153);
        pd.offsetX = 0.15f;
        pd.offsetY = 0.5f;
        position9frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 153);
        pd.offsetX = -0.05f;
        pd.offsetY = 0.5f;
        position9frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(60, 46);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position9frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 46);
        pd.offsetX = -0.05f;
        pd.offsetY = 0.6f;
        position9frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 46);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position9frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(60, 245);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.6f;
        position9frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 245);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position9frame2.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 245);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position9frame2.addItem(pd);
        layouts43.add(position9frame2);
        //2
        PointDataList position9frame3 = new PointDataList();
        // Index 46, matching freenine2, with the bottom four slots added right to left.
        position9frame3.setName("freenineframe_rect_2");
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.1f;
        position9frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(45, 40);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(110, 35);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(178, 40);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(250, 35);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(250, 250);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(183, 264);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(120, 262);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame3.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(52, 260);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame3.addItem(pd);
        layouts43.add(position9frame3);
        //3
        PointDataList position9frame4 = new PointDataList();
        // Index 47, matching freenine3.
        position9frame4.setName("freenineframe_rect_3");
        pd = new PointData();
        pd.point = new Point(72, 62);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position9frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(72, 160);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.8f;
        position9frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(168, 55);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position9frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(260, 55);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position9frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(168, 140);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position9frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(260, 140);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position9frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(61, 235);
        pd.offsetX = -0.2f;
        pd.offsetY = 0.6f;
        position9frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 235);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.6f;
        position9frame4.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(245, 235);
        pd.offsetX = 0.2f;
        pd.offsetY = 0.6f;
        position9frame4.addItem(pd);
        layouts43.add(position9frame4);
        //4
        PointDataList position9frame5 = new PointDataList();
        // The large slot (80, 90) comes first with offsetY 1.0. A 2×2 block sits at x 183 / 255
        // and y 45 / 130. The last four slots copy the y = 224 row of freesevenframe_rect_6.
        position9frame5.setName("freenineframe_rect_4");
        // Index 48, matching freenine4 in layouts11. filterBySlotCount(COMPOSE_43, 9) returns it
        // fourth of six.
        pd = new PointData();
        pd.point = new Point(80, 90);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.0f;
        position9frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(183, 45);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(255, 45);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(183, 130);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(255, 130);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(50, 224);
        pd.offsetX = -0.3f;
        pd.offsetY = 0.6f;
        position9frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(120, 224);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position9frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(180, 224);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position9frame5.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 224);
        pd.offsetX = 0.3f;
        pd.offsetY = 0.6f;
        position9frame5.addItem(pd);
        layouts43.add(position9frame5);
        //5
        PointDataList position9frame6 = new PointDataList();
        // Index 49, matching freenine5, where every offsetX is 0.
        position9frame6.setName("freenineframe_rect_5");
        pd = new PointData();
        pd.point = new Point(115, 91);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.0f;
        position9frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(234, 61);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(234, 122);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(71, 183);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 183);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(234, 183);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(71, 244);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(153, 244);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame6.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(234, 244);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame6.addItem(pd);
        layouts43.add(position9frame6);
        //6
        PointDataList position9frame7 = new PointDataList();
        // The large slot (226, 216) comes first. A 2×2 block sits at x 51 / 123 and y 176 / 261,
        // added right to left. The top row at y = 82 copies the x values and offsets of the y =
        // 224 row in freesevenframe_rect_6.
        position9frame7.setName("freenineframe_6");
        // Index 50, the last entry in layouts43. The name passed to setName is freenineframe_6, so
        // code that looks templates up by name must use that exact string. Its points match
        // freenine6, which is freenine4's first five slots reflected with each coordinate c turned
        // into 306 − c.
        pd = new PointData();
        pd.point = new Point(226, 216);
        pd.selected = true;
        pd.offsetX = 0.0f;
        pd.offsetY = 1.0f;
        position9frame7.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(123, 261);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame7.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(51, 261);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame7.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(123, 176);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame7.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(51, 176);
        pd.offsetX = 0.0f;
        pd.offsetY = 0.5f;
        position9frame7.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(50, 82);
        pd.offsetX = -0.3f;
        pd.offsetY = 0.6f;
        position9frame7.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(120, 82);
        pd.offsetX = -0.1f;
        pd.offsetY = 0.6f;
        position9frame7.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(180, 82);
        pd.offsetX = 0.1f;
        pd.offsetY = 0.6f;
        position9frame7.addItem(pd);
        pd = new PointData();
        pd.selected = true;
        pd.point = new Point(240, 82);
        pd.offsetX = 0.3f;
        pd.offsetY = 0.6f;
        position9frame7.addItem(pd);
        layouts43.add(position9frame7);
    }
}
