// Stand-in name: the wandersnail widget BaseDialog as the code also names it (see b_2).
package cn.wandersnail.widget.dialog

typealias BaseDialog<T> = b_2<T>
