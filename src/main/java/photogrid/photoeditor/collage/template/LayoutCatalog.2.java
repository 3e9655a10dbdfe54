package photogrid.photoeditor.collage.template;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Template table for the free layouts. Each PointDataList is one template and each PointData in it
 * is one photo slot, made of an integer point, a selected flag and two float offsets.
 */
public class LayoutCatalog {

    /**
     * An ArrayList keeps insertion order, so each template's index here is set by where its block
     * sits in populateTemplates. Moving, removing or inserting a block shifts the index of every
     * template after it. The list starts empty, and the only code shown that fills it is
     * populateTemplates.
     */
    private List<PointDataList> frames = new ArrayList<>();

    // Fills the frame list with the predefined free-layout templates, one point per photo slot.
    private void populateTemplates(){
        PointDataList obj = new PointDataList();
        PointData pd = new PointData();
        //1
        PointDataList position1frame1 = new PointDataList();
        // Every block follows the same steps: create the list, name it, add a fresh PointData for
        // each slot with its fields set before addItem, then append the list to frames. Nothing
        // here clears frames first, so a second call appends a second copy of every template.
        // Within this class, templates are told apart only by the setName string and their
        // position in frames.
        position1frame1.setName("freeoneframe_rect_1");
        // A new PointData is created for every slot, and none is written to again after addItem,
        // so no two slots share one object.
        pd = new PointData();
        // android.graphics.Point takes (x, y) as ints. Every point in this table lies between 35
        // and 264 on both axes, and 153 is the most common coordinate.
        pd.point = new Point(153, 153);
        // Every slot in the table sets selected to true. A slot added without this line would keep
        // whatever value PointData starts with.
        pd.selected = true;
        // Across the table, offsetX stays within -0.3 to 0.3 and offsetY within 0.4 to 1.5. The
        // largest offsetY, 1.50, appears only in the one-slot templates and in the first slot of
        // freetwoframe_rect_1.
        pd.offsetX = 0.00f;
        pd.offsetY = 1.50f;
        position1frame1.addItem(pd);
        frames.add(position1frame1);
        //2
        PointDataList position1frame2 = new PointDataList();
        // This and the next one-slot template reuse point (153, 153) and offsetY 1.50. The three
        // one-slot templates differ only in offsetX: 0.00, -0.3 and 0.3.
        position1frame2.setName("freeoneframe_rect_2");
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = -0.3f;
        pd.offsetY = 1.50f;
        position1frame2.addItem(pd);
        frames.add(position1frame2);
        //3
        PointDataList position1frame3 = new PointDataList();
        position1frame3.setName("freeoneframe_rect_3");
        pd = new PointData();
        pd.point = new Point(153, 153);
        pd.selected = true;
        pd.offsetX = 0.3f;
        pd.offsetY = 1.50f;
        position1frame3.addItem(pd);
        frames.add(position1frame3);

        //2
        //1
        PointDataList position2frame1 = new PointDataList();
        // Both slots share x = 153, one above the other at y 100 and 230. Their offsets differ:
        // -0.1 / 1.50 for the upper slot and 0.2 / 0.80 for the lower.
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
        frames.add(position2frame1);
        //2
        PointDataList position2frame2 = new PointDataList();
        // The slots sit on a diagonal, (206, 106) and (100, 200), and share offsetY 1.1.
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
        frames.add(position2frame2);
        //3
        PointDataList position2frame3 = new PointDataList();
        // The second point is the first plus 100 on both axes: (106, 106) to (206, 206). offsetX
        // is mirrored as -0.10 / 0.10, and offsetY is 1.10 for both.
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
        frames.add(position2frame3);
        //4
        PointDataList position2frame4 = new PointDataList();
        position2frame4.setName("freetwoframe_rect_4");
        pd = new PointData();
        pd.point = new Point(115, 180);
        pd.selected = true;
        pd.offsetX = 0.2f;
        pd.offsetY = 1.3f;
        position2frame4.addItem(pd);
        pd = new PointData();
        pd.point = new Point(230, 80);
        // Setting offsetX before selected here has the same effect as the usual order, because
        // each line writes its own field before addItem.
        pd.offsetX = -0.3f;
        pd.selected = true;
        pd.offsetY = 0.8f;
        position2frame4.addItem(pd);
        frames.add(position2frame4);
        //5
        PointDataList position2frame5 = new PointDataList();
        // The two slots are stacked at y 198 and 61, with offsetX 0.2 and -0.3 and offsetY 1.2 and
        // 0.55.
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
        frames.add(position2frame5);
        //6
        PointDataList position2frame6 = new PointDataList();
        // The slots share y = 153 at x 85 and 220. offsetX is mirrored as 0.2 / -0.2, and offsetY
        // is 0.8 for both.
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
        frames.add(position2frame6);

        //3
        //1
        PointDataList position3frame1 = new PointDataList();
        // One slot sits at (153, 204). The other two share y = 70 at x 96 and 210, with offsetX
        // mirrored as -0.2 / 0.2.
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
        frames.add(position3frame1);
        //2
        PointDataList position3frame2 = new PointDataList();
        // One slot sits on the left at (96, 153). Two stack on the right at x = 230, y 75 and 231,
        // with identical offsets -0.2 / 0.8.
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
        frames.add(position3frame2);
        //3
        PointDataList position3frame3 = new PointDataList();
        // A diagonal of three: (70, 70), (153, 153), (230, 235). The block at
        // freethreeframe_rect_6 swaps the outer x values to make the opposite diagonal.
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
        frames.add(position3frame3);
        //4
        PointDataList position3frame4 = new PointDataList();
        // Three slots scattered at (85, 85), (140, 221) and (230, 100), all with offsetY 0.9.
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
        frames.add(position3frame4);
        //5
        PointDataList position3frame5 = new PointDataList();
        // Uses the same x values as freethreeframe_rect_1 (153, 96, 210) with the rows moved: the
        // single slot is at y 100 and the pair at y 230. Offsets match slot for slot.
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
        frames.add(position3frame5);
        //6
        PointDataList position3frame6 = new PointDataList();
        // freethreeframe_rect_3 with the outer x values swapped (70 and 230). The middle slot
        // (153, 153) and every offset are unchanged.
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
        frames.add(position3frame6);

        //4
        //1
        PointDataList position4frame1 = new PointDataList();
        // Two slots share x = 138 at y 60 and 240. Two share y = 158 at x 90 and 210, with offsetX
        // mirrored as -0.2 / 0.2.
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
        frames.add(position4frame1);
        //2
        PointDataList position4frame2 = new PointDataList();
        // Two large slots at (90, 216) and (210, 95) with offsetY 1.0. Two smaller corner slots at
        // (71, 71) and (235, 235) with offsetY 0.7.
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
        frames.add(position4frame2);
        //3
        PointDataList position4frame3 = new PointDataList();
        // One slot on the left at (96, 153) with offsetY 1.2. Three slots near the right edge at x
        // 234, 225 and 234 with offsetY 0.6.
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
        frames.add(position4frame3);
        //4
        PointDataList position4frame4 = new PointDataList();
        // One slot at (153, 100) with offsetY 1.2. Three slots share y = 247 at x 70, 153 and 236,
        // spaced 83 apart, with offsetY 0.6.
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
        frames.add(position4frame4);
        //5
        PointDataList position4frame5 = new PointDataList();
        // freefourframe_rect_3 with each x replaced by 306 − x: 96→210, 234→72, 225→81, 234→72. y
        // values and all offsets are kept as they are, so offsetX is not negated by the mirror.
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
        frames.add(position4frame5);
        //6
        PointDataList position4frame6 = new PointDataList();
        // Uses the x values and the small-slot offsets of freefourframe_rect_4. The row of three
        // moves to y = 60 and the large slot to (153, 200) with offsetY 1.3.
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
        frames.add(position4frame6);

        //5
        //1
        PointDataList position5frame1 = new PointDataList();
        // A top row of three at x 76, 153, 230 (y 76, 60, 76) with offsetY 0.6. Two lower slots
        // share y = 214 at x 92 and 214 with offsetY 0.8.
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
        frames.add(position5frame1);
        //2
        PointDataList position5frame2 = new PointDataList();
        // Four corner slots at x 75 / 225 and y 51 / 255, all with zero offsetX and offsetY 0.6. A
        // fifth slot at (153, 153) is added last with offsetY 0.7.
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
        frames.add(position5frame2);
        //3
        PointDataList position5frame3 = new PointDataList();
        // Five scattered slots that all use offsetY 0.8. Only their offsetX values differ, between
        // -0.1 and 0.12.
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
        frames.add(position5frame3);
        //4
        PointDataList position5frame4 = new PointDataList();
        // A left column at x = 92 (y 76, 214) with offsetY 0.8. A right group at x 230, 214, 230
        // (y 61, 138, 230) with offsetY 0.6.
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
        frames.add(position5frame4);
        //5
        PointDataList position5frame5 = new PointDataList();
        // freefiveframe_rect_1 with each y replaced by 306 − y: 76→230, 60→246, 214→92. The first
        // three slots keep their offsets. The last two change offsetX from 0.0 to -0.1 and -0.2.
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
        frames.add(position5frame5);
        //6
        PointDataList position5frame6 = new PointDataList();
        // freefiveframe_rect_4 with each x replaced by 306 − x: 92→214, 230→76, 214→92. Slot
        // order, y values and all offsets stay the same.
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
        frames.add(position5frame6);

        //6
        //1
        PointDataList position6frame1 = new PointDataList();
        // The large slots come first and last, at (102, 75) and (204, 225) with offsetY 0.9. The
        // four small slots in between use offsetY 0.5.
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
        frames.add(position6frame1);
        //2
        PointDataList position6frame2 = new PointDataList();
        // The large slot comes first at (200, 183) with offsetY 1.2. It is followed by a left
        // column at x = 45 (y 138, 230, 46) and a top row at y = 46 (x 145, 245).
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
        frames.add(position6frame2);
        //3
        PointDataList position6frame3 = new PointDataList();
        // A two-column grid at x 92 and 214, 122 apart, and y 61, 153, 245, 92 apart. Slots are
        // added row by row, left then right.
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
        frames.add(position6frame3);
        //4
        PointDataList position6frame4 = new PointDataList();
        // Two large slots share x = 199 at y 76 and 230 with offsetY 1.0. Four small slots share x
        // = 70 at y 46, 110, 180, 245 with offsetY 0.5.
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
        frames.add(position6frame4);
        //5
        PointDataList position6frame5 = new PointDataList();
        // Two columns of three at x 75 and 225, y 75, 150, 225, 75 apart, all with offsetY 0.8.
        // freeeightframe_rect_4 reuses these six offsets with the columns at x 60 and 240.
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
        frames.add(position6frame5);
        //6
        PointDataList position6frame6 = new PointDataList();
        // freesixframe_rect_4 with each x replaced by 306 − x: 199→107, 70→236. The four small
        // slots keep their offsets. The two large slots use offsetX -0.05 for both instead of 0.05
        // and 0.0.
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
        frames.add(position6frame6);

        //7
        //1
        PointDataList position7frame1 = new PointDataList();
        // Three rows. Two slots at y 46 (x 92, 214). Three at y 138 (x 61, 153, 245, 92 apart).
        // Two at y 240 (x 92, 200). All use offsetY 0.6.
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
        frames.add(position7frame1);
        //2
        PointDataList position7frame2 = new PointDataList();
        // The centre slot (153, 153) is added first with offsetY 0.9. Rows of three follow at y 50
        // and y 250, both at x 60, 153, 240.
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
        frames.add(position7frame2);
        //3
        PointDataList position7frame3= new PointDataList();
        // The centre slot (153, 153) comes first with offsetY 1.2. Side slots at x 50 and 250 on y
        // = 153 use offsetY 0.4. Four corner slots use offsetY 0.6, with offsetX mirrored as ±0.2.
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
        frames.add(position7frame3);
        //4
        PointDataList position7frame4 = new PointDataList();
        // A left column at x 95, 80, 95 (y 61, 153, 230) with offsetY 0.8. A right column zig-zags
        // between x 230 and 199 at y 46, 107, 168, 240 with offsetY 0.6.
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
        frames.add(position7frame4);
        //5
        PointDataList position7frame5 = new PointDataList();
        // A left column at x = 70, y 61, 122, 183, 244, 61 apart, with offsetX alternating -0.2 /
        // 0.2. A right column at x = 199 with offsetY 0.7.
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
        frames.add(position7frame5);

        //9
        //6
        PointDataList position9frame1 = new PointDataList();
        // The bottom row at y = 224 (x 50, 120, 180, 240, offsetX -0.3, -0.1, 0.1, 0.3) is
        // repeated exactly in freenineframe_rect_4. freenineframe_6 repeats it at y = 82.
        position9frame1.setName("freenineframe_rect_6");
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
        frames.add(position9frame1);

        //8
        //1
        PointDataList position8frame1 = new PointDataList();
        // Two slots at y = 61 and two at y = 235 (x 92, 214). A middle row at y = 153 has x 61,
        // 122, 183, 245, spaced 61 apart with a final gap of 62, and uses offsetY 0.4.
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
        frames.add(position8frame1);
        //2
        PointDataList position8frame2= new PointDataList();
        // The large slot (107, 76) comes first with offsetY 1.0. The row at y = 183 (x 61, 153,
        // 245) uses offsetY 0.4. The pair at y = 260 (x 76, 230) uses offsetY 0.6.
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
        frames.add(position8frame2);
        //3
        PointDataList position8frame3= new PointDataList();
        // Rows alternate between x 107 / 230 and x 76 / 199 at y 46, 107, 199, 260. Every offset
        // is 0.0 / 0.6.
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
        frames.add(position8frame3);
        //4
        PointDataList position8frame4= new PointDataList();
        // The outer six slots mirror freesixframe_rect_5's offsets. Two slots added last sit at x
        // = 153 (y 100, 200).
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
        frames.add(position8frame4);

        //7
        //5
        PointDataList position7frame6= new PointDataList();
        // The bottom three slots at y = 250 repeat the points and offsets of the y = 250 row in
        // freesevenframe_rect_2. The top row here has four slots at x 50, 120, 180, 250.
        position7frame6.setName("freesevenframe_rect_5");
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
        frames.add(position7frame6);
        //8
        //6
        PointDataList position8frame5= new PointDataList();
        // The five slots at (76, 260), (230, 260), (61, 183), (153, 183) and (245, 183) have the
        // same points and offsets as in freeeightframe_rect_2, but are added in a different order.
        // The large slot moves to (200, 76), and the left pair sits at x = 70.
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
        frames.add(position8frame5);
        //9
        //1
        PointDataList position9frame2 = new PointDataList();
        // The centre (153, 153) is added first with offsetY 0.9. Then come the side slots on y =
        // 153, then the rows at y = 46 and y = 245, both using x 60 (55 on the middle row), 153
        // and 245.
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
        frames.add(position9frame2);
        //2
        PointDataList position9frame3 = new PointDataList();
        // The centre (153, 153) comes first with offsetY 1.1, and every slot has offsetX 0.0. The
        // top four have y between 35 and 40. The bottom four have y between 250 and 264 and are
        // added right to left.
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
        frames.add(position9frame3);
        //3
        PointDataList position9frame4 = new PointDataList();
        // Two slots share x = 72 (y 62, 160) with offsetY 0.8. A 2×2 block sits at x 168 / 260 and
        // y 55 / 140. A bottom row at y = 235 has x 61, 153, 245 with offsetX -0.2, 0.0, 0.2.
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
        frames.add(position9frame4);
        //4
        PointDataList position9frame5 = new PointDataList();
        // The large slot (80, 90) comes first with offsetY 1.0. A 2×2 block sits at x 183 / 255
        // and y 45 / 130. The last four slots copy the y = 224 row of freenineframe_rect_6.
        position9frame5.setName("freenineframe_rect_4");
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
        frames.add(position9frame5);
        //5
        PointDataList position9frame6 = new PointDataList();
        // The large slot (115, 91) comes first with offsetY 1.0, and every slot has offsetX 0.0. A
        // grid at x 71, 153, 234 covers rows at y 183 and 244, 61 apart, plus two slots at x 234
        // above.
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
        frames.add(position9frame6);
        //6
        PointDataList position9frame7 = new PointDataList();
        // The large slot (226, 216) comes first. A 2×2 block sits at x 51 / 123 and y 176 / 261,
        // added right to left. The top row at y = 82 copies the x values and offsets of the y =
        // 224 row in freenineframe_rect_6.
        position9frame7.setName("freenineframe_6");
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
        frames.add(position9frame7);
    }

    /**
     * ordinal() and values() follow declaration order. Inserting a constant before COMPOSE_43
     * changes its ordinal, and so changes anything that stores or compares ordinals.
     */
    public enum AspectRatio {
        COMPOSE_11,
        COMPOSE_43
    }
}
