/*
 * Returns a new three-element list of data-binding mapper instances: the base adapters library
 * first, then an application module, then a billing module. The static block builds an empty
 * SparseIntArray and keeps no reference to it.
 */
package ac.universal.tv.remote;

import android.util.SparseIntArray;

import androidx.databinding.f_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends f_2 {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List a() {
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(
                new com.example.myapplication.DataBinderMapperImpl()
        );
        arrayList.add(new com.norvanex.billing.DataBinderMapperImpl());
        return arrayList;
    }
}
