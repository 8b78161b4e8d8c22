package vn.lanvetra.mylayout.liblayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import vn.lanvetra.mylayout.R;

/**
 * Builds the views of the library from their annotations: @MyGroup names the layout,
 * @MyElement the children, @MyAttribute the xml attributes, @MyItemData and @MyItemView the
 * links between a view and its data model.
 */
public class ViewHelper {
    public static final String GROUP_NONE = "GROUP_NONE";

    /**
     * Inflates the view's @MyGroup layout into the view itself and binds its @MyElement fields.
     */
    public static void load(ViewGroup view) {
        load(view, view);
    }

    /**
     * Inflates owner's @MyGroup layout into root, then binds each @MyElement field of owner to
     * the child of root whose id is the field's name. A class without @MyGroup gets nothing.
     */
    public static void load(Object owner, ViewGroup root) {
        MyGroup group = owner.getClass().getAnnotation(MyGroup.class);
        if (group == null) return;
        LayoutInflater.from(root.getContext()).inflate(getResource(R.layout.class, group.value()), root, true);
        for (Field field : owner.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(MyElement.class))
                set(field, owner, root.findViewById(getResource(R.id.class, field.getName())));
        }
    }

    /**
     * Fills the @MyAttribute fields from the attribute set that @MyGroup.groupAttr names in
     * R.styleable; MyAttribute.value is the index of the attribute in that set.
     */
    public static void loadAttribute(View view, AttributeSet attrs) {
        MyGroup group = view.getClass().getAnnotation(MyGroup.class);
        if (attrs == null || group == null || GROUP_NONE.equals(group.groupAttr())) return;
        int[] styleable;
        try {
            styleable = (int[]) Class.forName(R.class.getName() + "$styleable").getField(group.groupAttr()).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No attribute set " + group.groupAttr(), e);
        }
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, styleable);
        for (Field field : view.getClass().getDeclaredFields()) {
            MyAttribute attribute = field.getAnnotation(MyAttribute.class);
            if (attribute == null) continue;
            if (field.getType() == boolean.class)
                set(field, view, array.getBoolean(attribute.value(), attribute.defBool()));
            else if (attribute.defRef() != 0)
                set(field, view, array.getResourceId(attribute.value(), attribute.defRef()));
            else
                set(field, view, array.getInt(attribute.value(), attribute.defInt()));
        }
        array.recycle();
    }

    /**
     * Puts model into the view's @MyItemData field, and the view into the model's @MyItemView
     * field where the model has one that can hold it.
     */
    public static void mapping(Object view, Object model) {
        for (Class c = view.getClass(); c != null; c = c.getSuperclass()) {
            Field field = getAnnotated(c, MyItemData.class);
            if (field != null) {
                set(field, view, model);
                break;
            }
        }
        if (model == null) return;
        Field field = getAnnotated(model.getClass(), MyItemView.class);
        if (field != null && field.getType().isInstance(view))
            set(field, model, view);
    }

    /**
     * A new view of viewClass, an ItemView with a (Context) constructor, loaded with item.
     */
    public static View newItemView(Context context, Class viewClass, Object item) {
        View view;
        try {
            view = (View) viewClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can not create " + viewClass.getSimpleName(), e);
        }
        ((ItemView) view).loadView(item);
        return view;
    }

    private static Field getAnnotated(Class c, Class annotation) {
        for (Field field : c.getDeclaredFields()) {
            if (field.isAnnotationPresent(annotation)) return field;
        }
        return null;
    }

    private static int getResource(Class type, String name) {
        try {
            return type.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No resource " + type.getSimpleName() + "." + name, e);
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
