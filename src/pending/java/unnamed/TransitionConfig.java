/*
 * Describes one transition between a start and an end layout. It is filled either from XML
 * attributes, from a start layout id with a fixed end id, or from another config. Each constructor
 * first sets the same defaults and then takes the duration from the owning scene. The XML
 * constructor also loads referenced layout resources into ConstraintSets and registers them in the
 * scene's layouts under their ids. Its styleable indexes 0 to 10 each set one field, and unknown
 * indexes are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.TypedValue;
import android.util.Xml;

import java.util.ArrayList;

public final class TransitionConfig {
    public int duration;
    public int easingType;
    public boolean enabled;
    public int endLayoutId;
    public String stringValue;
    public final TransitionScene owner;
    /**
     * Not final, so the copying constructor can share the source's list.
     */
    public ArrayList keyFrames;
    public final ArrayList keyPositions;
    public int layoutDuringTransition;
    public SwipeHandler onSwipeHandler;
    /**
     * -1 means stringValue holds the text. -2 means resourceValue holds a resource id. Other
     * values come straight from an integer attribute.
     */
    public int motionType;
    public boolean isDefault;
    public int resourceValue;
    public int startId;
    public int startLayoutId;
    public float stagger;
    public int priority;
    public int transitionFlags;

    public TransitionConfig(TransitionScene scene, Context context, XmlResourceParser parser) {
        super();
        this.startId = -1;
        this.isDefault = false;
        this.startLayoutId = -1;
        this.endLayoutId = -1;
        this.motionType = 0;
        this.stringValue = null;
        this.resourceValue = -1;
        this.duration = 400;
        this.stagger = 0f;
        this.keyFrames = new ArrayList();
        this.onSwipeHandler = null;
        this.keyPositions = new ArrayList();
        this.priority = 0;
        this.enabled = false;
        this.layoutDuringTransition = -1;
        this.transitionFlags = 0;
        // The scene's duration and default easing replace the 400 and 0 set just above.
        this.duration = scene.duration;
        SparseArray layouts = scene.layouts;
        this.easingType = scene.defaultEasing;
        this.owner = scene;
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), AttrIds.attrSetThirtyOne);
        int indexCount = array.getIndexCount();
        for(int i = 0; i < indexCount; ++i) {
            int index = array.getIndex(i);
            // A start layout of type "layout" is loaded into a ConstraintSet and added to the
            // scene's layouts. Type "xml" is replaced by scene.resolveXml's result. Any other type
            // keeps the raw id.
            if(index == 2) {
                this.startLayoutId = array.getResourceId(index, -1);
                String typeName = context.getResources().getResourceTypeName(this.startLayoutId);
                if("layout".equals(typeName)) {
                    androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                    constraintSet.load(context, this.startLayoutId);
                    layouts.append(this.startLayoutId, constraintSet);
                }
                else {
                    if(!"xml".equals(typeName)) {
                        continue;
                    }

                    this.startLayoutId = scene.resolveXml(this.startLayoutId, context);
                    continue;
                }
            }

            if(index == 3) {
                // Unlike the start id, a missing end id keeps the current value rather than -1.
                this.endLayoutId = array.getResourceId(index, this.endLayoutId);
                String typeName = context.getResources().getResourceTypeName(this.endLayoutId);
                if("layout".equals(typeName)) {
                    androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                    constraintSet.load(context, this.endLayoutId);
                    layouts.append(this.endLayoutId, constraintSet);
                    continue;
                }

                if(!"xml".equals(typeName)) {
                    continue;
                }

                this.endLayoutId = scene.resolveXml(this.endLayoutId, context);
                continue;
            }

            if(index == 6) {
                // TypedValue type 1 is a reference and sets resourceValue with motionType -2. Type
                // 3 is a string. Anything else is read as an integer.
                TypedValue value = array.peekValue(index);
                if(value.type == 1) {
                    this.resourceValue = array.getResourceId(index, -1);
                    if(this.resourceValue != -1) {
                        this.motionType = -2;
                    }
                }
                else if(value.type == 3) {
                    this.stringValue = array.getString(index);
                    if(this.stringValue != null) {
                        // Only a slash after the first character counts. "a/b" is read as a
                        // resource, while "/b" or "ab" stays text with -1.
                        if(this.stringValue.indexOf("/") > 0) {
                            this.resourceValue = array.getResourceId(index, -1);
                            this.motionType = -2;
                        }
                        else {
                            this.motionType = -1;
                        }
                    }
                }
                else {
                    this.motionType = array.getInteger(index, this.motionType);
                }

                continue;
            }

            if(index == 4) {
                this.duration = array.getInt(index, this.duration);
                // Durations below 8, such as 0 or -5, are raised to 8.
                if(this.duration < 8) {
                    this.duration = 8;
                }

                continue;
            }

            if(index == 8) {
                this.stagger = array.getFloat(index, this.stagger);
                continue;
            }

            if(index == 1) {
                this.priority = array.getInteger(index, this.priority);
                continue;
            }

            if(index == 0) {
                this.startId = array.getResourceId(index, this.startId);
                continue;
            }

            if(index == 9) {
                this.enabled = array.getBoolean(index, this.enabled);
                continue;
            }

            if(index == 7) {
                this.layoutDuringTransition = array.getInteger(index, -1);
                continue;
            }

            if(index == 5) {
                this.easingType = array.getInteger(index, 0);
                continue;
            }

            if(index != 10) {
                continue;
            }

            this.transitionFlags = array.getInteger(index, 0);
        }

        // A transition with no end id read is marked as default.
        if(this.endLayoutId == -1) {
            this.isDefault = true;
        }

        // The TypedArray goes back to the system once every attribute has been read, and it must
        // not be used after this.
        array.recycle();
    }

    /**
     * Starts at the given layout id and ends at a fixed resource id. Duration and easing come from
     * the scene, and startId stays -1.
     */
    public TransitionConfig(TransitionScene scene, int layoutId) {
        super();
        this.startId = -1;
        this.isDefault = false;
        this.startLayoutId = -1;
        this.endLayoutId = -1;
        this.motionType = 0;
        this.stringValue = null;
        this.resourceValue = -1;
        this.duration = 400;
        this.stagger = 0f;
        this.keyFrames = new ArrayList();
        this.onSwipeHandler = null;
        this.keyPositions = new ArrayList();
        this.priority = 0;
        this.enabled = false;
        this.layoutDuringTransition = -1;
        this.easingType = 0;
        this.transitionFlags = 0;
        this.startId = -1;
        this.owner = scene;
        this.endLayoutId = 2131364079;
        this.startLayoutId = layoutId;
        this.duration = scene.duration;
        this.easingType = scene.defaultEasing;
    }

    /**
     * A null source keeps the defaults apart from the scene's duration, and easing stays 0.
     * keyFrames is shared with the source, not copied, so edits show in both. Layout ids,
     * priority, enabled, flags and keyPositions are not taken from the source.
     */
    public TransitionConfig(TransitionScene scene, TransitionConfig source) {
        super();
        this.startId = -1;
        this.isDefault = false;
        this.startLayoutId = -1;
        this.endLayoutId = -1;
        this.motionType = 0;
        this.stringValue = null;
        this.resourceValue = -1;
        this.duration = 400;
        this.stagger = 0f;
        this.keyFrames = new ArrayList();
        this.onSwipeHandler = null;
        this.keyPositions = new ArrayList();
        this.priority = 0;
        this.enabled = false;
        this.layoutDuringTransition = -1;
        this.easingType = 0;
        this.transitionFlags = 0;
        this.owner = scene;
        this.duration = scene.duration;
        if(source != null) {
            this.layoutDuringTransition = source.layoutDuringTransition;
            this.motionType = source.motionType;
            this.stringValue = source.stringValue;
            this.resourceValue = source.resourceValue;
            this.duration = source.duration;
            this.keyFrames = source.keyFrames;
            this.stagger = source.stagger;
            this.easingType = source.easingType;
        }
    }
}
