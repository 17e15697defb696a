/*
 * Takes the adapter position of a tapped row, as FolderAdapter passes it.
 */
package app.shared.core.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
