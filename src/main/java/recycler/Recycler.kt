package recycler

import androidx.recyclerview.widget.RecyclerView

// RecyclerView's adapter and holder under the names these files use.
typealias IndexAdapter<VH> = RecyclerView.Adapter<VH>
typealias BaseListAdapter<VH> = RecyclerView.Adapter<VH>
typealias IndexHolder = RecyclerView.ViewHolder
typealias RecyclerAdapter = RecyclerView.Adapter<RecyclerView.ViewHolder>
