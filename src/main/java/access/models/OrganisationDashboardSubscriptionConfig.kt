package access.models

/**
 * Subscription dates as the dashboard sees them: the same fields as [OrganisationSubscriptionConfig].
 */
typealias OrganisationDashboardSubscriptionConfig = OrganisationSubscriptionConfig
