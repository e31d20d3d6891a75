package selector

import org.jsoup.select.Evaluator

/** A jsoup evaluator that can be reset before a new match; it keeps no state unless overridden. */
abstract class ElementEvaluator : Evaluator() {
    open fun reset() {
    }
}
