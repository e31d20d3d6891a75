package j2

import androidx.recyclerview.widget.RecyclerView

// RecyclerView's adapter and holder under the names these files use.
typealias X_2<VH> = RecyclerView.Adapter<VH>
typealias y0_2 = RecyclerView.ViewHolder
typealias IndexHolder = RecyclerView.ViewHolder
typealias RecyclerAdapter = RecyclerView.Adapter<RecyclerView.ViewHolder>
