package app.recycler

import androidx.recyclerview.widget.RecyclerView

// RecyclerView's adapter and holder under the names these files use.
typealias IndexHolder = RecyclerView.ViewHolder
typealias RecyclerAdapter = RecyclerView.Adapter<RecyclerView.ViewHolder>
