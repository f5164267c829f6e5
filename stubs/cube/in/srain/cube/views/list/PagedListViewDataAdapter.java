/* Stand-in for Cube SDK's PagedListViewDataAdapter (in.srain.cube:cube-sdk 1.0.44's views.list package lacks the members the app calls). */
package in.srain.cube.views.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

/**
 * A list adapter over the rows of a ListPageInfo. Each row's ViewHolderBase is made from the class
 * given to setViewHolderClass, with the given arguments (and the enclosing instance first, for an
 * inner class).
 */
public class PagedListViewDataAdapter<T> extends BaseAdapter {

    private ListPageInfo<T> mListPageInfo;
    private Object mEnclosingInstance;
    private Class<?> mViewHolderClass;
    private Object[] mArgs;

    public void setViewHolderClass(Object enclosingInstance, Class<?> viewHolderClass, Object... args) {
        mEnclosingInstance = enclosingInstance;
        mViewHolderClass = viewHolderClass;
        mArgs = args == null ? new Object[0] : args;
    }

    public void setListPageInfo(ListPageInfo<T> listPageInfo) {
        mListPageInfo = listPageInfo;
    }

    public ListPageInfo<T> getListPageInfo() {
        return mListPageInfo;
    }

    @Override
    public int getCount() {
        return mListPageInfo == null ? 0 : mListPageInfo.getListLength();
    }

    @Override
    public T getItem(int position) {
        return mListPageInfo == null ? null : mListPageInfo.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase<T> holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolderBase)) {
            holder = (ViewHolderBase<T>) createViewHolder();
            convertView = holder.createView(LayoutInflater.from(parent.getContext()));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBase<T>) convertView.getTag();
        }
        holder.setItemData(position, convertView);
        holder.showData(position, getItem(position));
        return convertView;
    }

    private ViewHolderBase<?> createViewHolder() {
        if (mViewHolderClass == null) {
            throw new IllegalStateException("setViewHolderClass was not called");
        }
        boolean inner = mViewHolderClass.getEnclosingClass() != null && !Modifier.isStatic(mViewHolderClass.getModifiers());
        Object[] args = mArgs;
        if (inner) {
            args = new Object[mArgs.length + 1];
            args[0] = mEnclosingInstance;
            System.arraycopy(mArgs, 0, args, 1, mArgs.length);
        }
        for (Constructor<?> constructor : mViewHolderClass.getDeclaredConstructors()) {
            if (fits(constructor.getParameterTypes(), args)) {
                try {
                    constructor.setAccessible(true);
                    return (ViewHolderBase<?>) constructor.newInstance(args);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot make " + mViewHolderClass.getName(), e);
                }
            }
        }
        throw new IllegalStateException("no constructor of " + mViewHolderClass.getName() + " takes the given arguments");
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        return Byte.class;
    }
}
