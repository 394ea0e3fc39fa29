/*
 * Turns an integer shape code into a ready-made ShapeView.ShapeTemplate, creating a new template
 * object on every call. Codes 0 to 28 each pick their own template class and fill in its public
 * fields directly: a slot count, the label flag and, for every code but 0, an offset table whose
 * length matches that slot count (12 pairs for each of the heart's two tables). Code 25919 and
 * every code not listed take the other path. They build a CustomShapeTemplate from fractional
 * points instead of grid offsets. Apps are not supplied here; the shown template classes receive
 * them later through setApps.
 */
package com.midelor.freestyle.util;

import android.content.Context;

import java.util.ArrayList;

public class ShapeTemplateFactory {
    /**
     * The switch has no case for negative codes or for 29 through 25918, so all of those fall to
     * the default branch; the context argument is only handed on to the constructors and never
     * read here.
     */
    public static ShapeView.ShapeTemplate createShapeTemplate(int shape, Context context) {
        switch (shape) {
            case 25919:
                // Five points sharing y = 0.43, with x rising from 0.15 to 0.8605, form one
                // horizontal row, so slot 0 is leftmost; the values stay inside 0..1, unlike the
                // integer offsets of the grid cases.
                ArrayList<ShapeView.PointPosition> points = new ArrayList<>();
                points.add(new ShapeView.PointPosition(0.15f, 0.43f));
                points.add(new ShapeView.PointPosition(0.3427f, 0.43f));
                points.add(new ShapeView.PointPosition(0.5225f, 0.43f));
                points.add(new ShapeView.PointPosition(0.69f, 0.43f));
                points.add(new ShapeView.PointPosition(0.8605f, 0.43f));
                // Custom templates get the point list, a fixed integer resource value and the
                // shape code itself, which only this path and the default forward.
                return new CustomShapeTemplate(context, points, 2131231624, shape);
            case 0:
                // Only the slot count and label flag are set for the ring; no offset table is
                // assigned here.
                RingShapeTemplate shapeTemplate = new RingShapeTemplate(context);
                shapeTemplate.pointCount = 8;
                shapeTemplate.showLabel = false;
                return shapeTemplate;
            case 1:
                HeartShapeTemplate shapeTemplate1 = new HeartShapeTemplate(context);
                // The heart keeps two offset tables of 12 pairs each, hence the three-level array:
                // the first spans x -9..9 and y -8..8 around the origin, while the second lies
                // wholly in x 0..12, y 1..10. pointCount 12 matches each table's length, not their
                // total of 24.
                int[][][] heartPositions = {{{0, -6}, {4, -8}, {8, -6}, {9, -2}, {8, 2}, {4, 6}, {0, 8}, {-4, 6}, {-8, 2}, {-9, -2}, {-8, -6}, {-4, -8}},
                        {{6, 3}, {8, 1}, {11, 2}, {12, 4}, {11, 6}, {9, 8}, {6, 10}, {3, 8}, {1, 6}, {0, 4}, {1, 2}, {4, 1}}};
                shapeTemplate1.positions = heartPositions;
                shapeTemplate1.pointCount = 12;
                shapeTemplate1.showLabel = false;
                return shapeTemplate1;
            case 2:
                RectangleShapeTemplate rectangleTemplate = new RectangleShapeTemplate(context);
                // These 12 offsets walk the border of a square from -3 to 3 in steps of 2: right
                // along y = -3, down x = 3, left along y = 3, then up x = -3, ending one step
                // below the start corner.
                int[][] rectanglePositions = {{-3, -3}, {-1, -3}, {1, -3}, {3, -3}, {3, -1}, {3, 1}, {3, 3}, {1, 3}, {-1, 3}, {-3, 3}, {-3, 1}, {-3, -1}};
                rectangleTemplate.pointCount = 12;
                rectangleTemplate.positions = rectanglePositions;
                return rectangleTemplate;
            case 3:
                AShapeTemplate aTemplate = new AShapeTemplate(context);
                aTemplate.pointCount = 12;
                aTemplate.showLabel = false;
                // Cases 3 to 28 share one recipe: labels off, pointCount equal to the table
                // length, x within -3..3 (case 19 alone reaches 4) and y within -4..4, mostly in
                // steps of 2. Entry order is slot order, since getPointPosition(i) in the shown
                // templates reads entry i; with screenWidth 800, the entry {-3, 4} here becomes
                // (-300, 350). Reordering a table therefore moves apps between slots.
                int[][] aPositions = {{-3, 4}, {-3, 2}, {-3, 0}, {-3, -2}, {-1, -4}, {1, -4}, {3, -2}, {3, 0}, {3, 2}, {3, 4}, {-1, 0}, {1, 0}};
                aTemplate.positions = aPositions;
                return aTemplate;
            case 4:
                BShapeTemplate bTemplate = new BShapeTemplate(context);
                bTemplate.pointCount = 13;
                bTemplate.showLabel = false;
                int[][] bPositions = {{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, -4}, {1, -4}, {3, -2}, {1, 0}, {-1, 0}, {3, 2}, {1, 4}, {-1, 4}};
                bTemplate.positions = bPositions;
                return bTemplate;
            case 5:
                CShapeTemplate cTemplate = new CShapeTemplate(context);
                cTemplate.pointCount = 9;
                cTemplate.showLabel = false;
                // Only nine entries; the two ends at (3, -3) and (3, 3) stop one unit short of the
                // y = ±4 rows used by the other entries.
                int[][] cPositions = {{3, -3}, {1, -4}, {-1, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-1, 4}, {1, 4}, {3, 3}};
                cTemplate.positions = cPositions;
                return cTemplate;
            case 6:
                DShapeTemplate dTemplate = new DShapeTemplate(context);
                dTemplate.pointCount = 12;
                dTemplate.showLabel = false;
                int[][] dPositions = {{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 2}, {3, 0}, {3, -2}, {1, -4}, {-1, -4}};
                dTemplate.positions = dPositions;
                return dTemplate;
            case 7:
                EShapeTemplate eTemplate = new EShapeTemplate(context);
                eTemplate.pointCount = 13;
                eTemplate.showLabel = false;
                int[][] ePositions = {{3, -4}, {1, -4}, {-1, -4}, {-3, -4}, {-3, -2}, {-3, 0}, {-1, 0}, {1, 0}, {-3, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 4}};
                eTemplate.positions = ePositions;
                return eTemplate;
            case 8:
                FShapeTemplate fTemplate = new FShapeTemplate(context);
                fTemplate.pointCount = 10;
                fTemplate.showLabel = false;
                int[][] fPositions = {{3, -4}, {1, -4}, {-1, -4}, {-3, -4}, {-3, -2}, {-3, 0}, {-1, 0}, {1, 0}, {-3, 2}, {-3, 4}};
                fTemplate.positions = fPositions;
                return fTemplate;
            case 9:
                GShapeTemplate gTemplate = new GShapeTemplate(context);
                gTemplate.pointCount = 12;
                gTemplate.showLabel = false;
                int[][] gPositions = {{3, -3}, {1, -4}, {-1, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 3}, {3, 1}, {1, 0}};
                gTemplate.positions = gPositions;
                return gTemplate;
            case 10:
                HShapeTemplate hTemplate = new HShapeTemplate(context);
                hTemplate.pointCount = 12;
                hTemplate.showLabel = false;
                int[][] hPositions = {{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, 0}, {1, 0}, {3, -4}, {3, -2}, {3, 0}, {3, 2}, {3, 4}};
                hTemplate.positions = hPositions;
                return hTemplate;
            case 11:
                IShapeTemplate iTemplate = new IShapeTemplate(context);
                iTemplate.pointCount = 9;
                iTemplate.showLabel = false;
                int[][] iPositions = {{-2, -4}, {0, -4}, {2, -4}, {0, -2}, {0, 0}, {0, 2}, {-2, 4}, {0, 4}, {2, 4}};
                iTemplate.positions = iPositions;
                return iTemplate;
            case 12:
                JShapeTemplate jTemplate = new JShapeTemplate(context);
                jTemplate.pointCount = 8;
                jTemplate.showLabel = false;
                int[][] jPositions = {{-2, -4}, {0, -4}, {2, -4}, {0, -2}, {0, 0}, {0, 2}, {-1, 4}, {-3, 4}};
                jTemplate.positions = jPositions;
                return jTemplate;
            case 13:
                KShapeTemplate kTemplate = new KShapeTemplate(context);
                kTemplate.pointCount = 10;
                kTemplate.showLabel = false;
                int[][] kPositions = {{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, 0}, {1, -2}, {3, -4}, {1, 2}, {3, 4}};
                kTemplate.positions = kPositions;
                return kTemplate;
            case 14:
                LShapeTemplate lTemplate = new LShapeTemplate(context);
                lTemplate.pointCount = 8;
                lTemplate.showLabel = false;
                int[][] lPositions = {{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 4}};
                lTemplate.positions = lPositions;
                return lTemplate;
            case 15:
                MShapeTemplate mTemplate = new MShapeTemplate(context);
                mTemplate.pointCount = 13;
                mTemplate.showLabel = false;
                // The first five entries climb x = -3 from y 4 to -4, so slot 0 is the lower end
                // in screen coordinates; the middle three dip from y -2 to 0 and back before the
                // right column descends.
                int[][] mPositions = {{-3, 4}, {-3, 2}, {-3, 0}, {-3, -2}, {-3, -4}, {-1, -2}, {0, 0}, {1, -2}, {3, -4}, {3, -2}, {3, 0}, {3, 2}, {3, 4}};
                mTemplate.positions = mPositions;
                return mTemplate;
            case 16:
                NShapeTemplate nTemplate = new NShapeTemplate(context);
                nTemplate.pointCount = 13;
                nTemplate.showLabel = false;
                int[][] nPositions = {{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, -2}, {0, 0}, {1, 2}, {3, 4}, {3, 2}, {3, 0}, {3, -2}, {3, -4}};
                nTemplate.positions = nPositions;
                return nTemplate;
            case 17:
                OShapeTemplate oTemplate = new OShapeTemplate(context);
                oTemplate.pointCount = 10;
                oTemplate.showLabel = false;
                int[][] oPositions = {{-1, -4}, {1, -4}, {3, -2}, {3, 0}, {3, 2}, {1, 4}, {-1, 4}, {-3, 2}, {-3, 0}, {-3, -2}};
                oTemplate.positions = oPositions;
                return oTemplate;
            case 18:
                PShapeTemplate pTemplate = new PShapeTemplate(context);
                pTemplate.pointCount = 10;
                pTemplate.showLabel = false;
                int[][] pPositions = {{-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, -4}, {1, -4}, {3, -2}, {3, 0}, {1, 0}, {-1, 0}};
                pTemplate.positions = pPositions;
                return pTemplate;
            case 19:
                QShapeTemplate qTemplate = new QShapeTemplate(context);
                qTemplate.pointCount = 12;
                qTemplate.showLabel = false;
                // The first ten entries repeat case 17's table in the same order, so slots 0 to 9
                // match that layout; the two extra entries (1, 1) and (4, 4) are appended last.
                int[][] qPositions = {{-1, -4}, {1, -4}, {3, -2}, {3, 0}, {3, 2}, {1, 4}, {-1, 4}, {-3, 2}, {-3, 0}, {-3, -2}, {1, 1}, {4, 4}};
                qTemplate.positions = qPositions;
                return qTemplate;
            case 20:
                RShapeTemplate rTemplate = new RShapeTemplate(context);
                rTemplate.pointCount = 12;
                rTemplate.showLabel = false;
                int[][] rPositions = {{-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, -4}, {1, -4}, {3, -4}, {3, -2}, {1, 0}, {-1, 0}, {2, 2}, {3, 4}};
                rTemplate.positions = rPositions;
                return rTemplate;
            case 21:
                SShapeTemplate sTemplate = new SShapeTemplate(context);
                sTemplate.pointCount = 10;
                sTemplate.showLabel = false;
                int[][] sPositions = {{3, -4}, {1, -4}, {-1, -4}, {-3, -2}, {-1, 0}, {1, 0}, {3, 2}, {1, 4}, {-1, 4}, {-3, 4}};
                sTemplate.positions = sPositions;
                return sTemplate;
            case 22:
                TShapeTemplate tTemplate = new TShapeTemplate(context);
                tTemplate.pointCount = 8;
                tTemplate.showLabel = false;
                int[][] tPositions = {{-3, -4}, {-1, -4}, {1, -4}, {3, -4}, {0, -2}, {0, 0}, {0, 2}, {0, 4}};
                tTemplate.positions = tPositions;
                return tTemplate;
            case 23:
                UShapeTemplate uTemplate = new UShapeTemplate(context);
                uTemplate.pointCount = 10;
                uTemplate.showLabel = false;
                int[][] uPositions = {{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-1, 4}, {1, 4}, {3, 2}, {3, 0}, {3, -2}, {3, -4}};
                uTemplate.positions = uPositions;
                return uTemplate;
            case 24:
                VShapeTemplate vTemplate = new VShapeTemplate(context);
                vTemplate.pointCount = 9;
                vTemplate.showLabel = false;
                int[][] vPositions = {{-3, -4}, {-3, -2}, {-3, 0}, {-2, 2}, {0, 4}, {2, 2}, {3, 0}, {3, -2}, {3, -4}};
                vTemplate.positions = vPositions;
                return vTemplate;
            case 25:
                WShapeTemplate wTemplate = new WShapeTemplate(context);
                wTemplate.pointCount = 13;
                wTemplate.showLabel = false;
                // Identical to case 16's table except entry 5, which is (-1, 2) instead of (-1,
                // -2).
                int[][] wPositions = {{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, 2}, {0, 0}, {1, 2}, {3, 4}, {3, 2}, {3, 0}, {3, -2}, {3, -4}};
                wTemplate.positions = wPositions;
                return wTemplate;
            case 26:
                XShapeTemplate xTemplate = new XShapeTemplate(context);
                xTemplate.pointCount = 9;
                xTemplate.showLabel = false;
                // The centre point (0, 0) appears once, as entry 2, so the second diagonal is made
                // of only four entries.
                int[][] xPositions = {{-3, -4}, {-1, -2}, {0, 0}, {1, 2}, {3, 4}, {3, -4}, {1, -2}, {-1, 2}, {-3, 4}};
                xTemplate.positions = xPositions;
                return xTemplate;
            case 27:
                YShapeTemplate yTemplate = new YShapeTemplate(context);
                yTemplate.pointCount = 9;
                yTemplate.showLabel = false;
                int[][] yPositions = {{-3, -4}, {-2, -2}, {-1, 0}, {3, -4}, {2, -2}, {1, 0}, {0, 2}, {0, -2}, {0, 4}};
                yTemplate.positions = yPositions;
                return yTemplate;
            case 28:
                ZShapeTemplate zTemplate = new ZShapeTemplate(context);
                zTemplate.pointCount = 11;
                zTemplate.showLabel = false;
                int[][] zPositions = {{-3, -4}, {-1, -4}, {1, -4}, {3, -4}, {2, -2}, {0, 0}, {-2, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 4}};
                zTemplate.positions = zPositions;
                return zTemplate;
            default:
                // Every code without a case, including negatives, lands here with a ten-point
                // layout whose fractions lie between 0.2 and 0.8, and the caller's code is still
                // forwarded to the template.
                ArrayList<ShapeView.PointPosition> list = new ArrayList<>();
                list.add(new ShapeView.PointPosition(0.4664f, 0.2094f));
                list.add(new ShapeView.PointPosition(0.6168f, 0.2513f));
                list.add(new ShapeView.PointPosition(0.7025f, 0.3827f));
                list.add(new ShapeView.PointPosition(0.693f, 0.5274f));
                list.add(new ShapeView.PointPosition(0.5864f, 0.6473f));
                list.add(new ShapeView.PointPosition(0.6511f, 0.7901f));
                list.add(new ShapeView.PointPosition(0.4265f, 0.6625f));
                list.add(new ShapeView.PointPosition(0.2932f, 0.5673f));
                list.add(new ShapeView.PointPosition(0.257f, 0.4131f));
                list.add(new ShapeView.PointPosition(0.3198f, 0.2665f));
                return new CustomShapeTemplate(context, list, 2131231627, shape);
        }
    }
}
