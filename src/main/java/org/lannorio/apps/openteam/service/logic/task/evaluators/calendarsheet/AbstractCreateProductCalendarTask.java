package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProductRowOutfitter;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.models.business.v5.product.ProductComparator;
import org.lannorio.models.business.v5.product.ProductionTask;
import org.lannorio.models.business.v5.product.ProductionTaskComparator;
import org.lannorio.models.business.v5.product.Release;
import org.lannorio.models.business.v5.product.ReleaseComparator;
import org.lannorio.models.business.v5.product.Subrelease;
import org.lannorio.models.business.v5.product.SubreleaseComparator;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;

/**
 * This abstract evaluator represents the provider of the planning data of all 
 * {@link Product products} 
 * as a calendar sheet.
 *
 *
 * @param <C> 			the type of the calendar sheet configuration
 */
public abstract class AbstractCreateProductCalendarTask<C extends ProductCalendarProperties> 
	extends AbstractCreatePlanCalendarTask<Product, Release, Subrelease, ProductionTask, C> {
	/**
	 * Serialisation id.
	 */
	private static final long serialVersionUID = 1L;
	
	// constructors
	/**
	 * Creates a new evaluator (sub)task for creating calendar sheet 
	 * plan calendar rows representing {@link Product products} as well as their 
	 * related {@link Release releases}, {@link Subrelease subreleases} and 
	 * {@link ProductionTask product tasks}.
	 * @param configurationType The concrete type of the configuration
	 * @param context The context, in which the task is executed.
	 * @param suspendInit Controls, if the task execution itself starts with 1..n suspend calls. 
	 *  	This is needed by tasks using subtasks.
	 * @throws IllegalArgumentException if configuration is <code>null</code> or configuration does not specify needed information.
	 */
	protected AbstractCreateProductCalendarTask(Class<C> configurationType, IContext context, boolean suspendInit)
			throws IllegalArgumentException {
		super(configurationType, context, suspendInit);
	}
	
	// other default private, protected, public methods
	/**
	 * Creates the outfitter transforming a plan container into a {@link ICalendarSheetRow} component.
	 * <p>
	 * Make sure, the {@link #context} attribute is already set, when doing this.
	 * </p>
	 * @param context The {@link IContext context} required to create product row outfitter instance.
	 * @param configuration The {@link PlanCalendarProperties configuration} required to create product row outfitter instance.
	 * @param executionParameters The {@link ITimetableGenerationData params} required to create product row outfitter instance.
	 * @return The outfitter containing the definition how to display instances of {@link Product product}.
	 */
	@Override
	protected final ProductRowOutfitter<C> createPlanContainerRowOutfitter(IContext context
		, C configuration
		, ITimetableGenerationData executionParameters) {
		// Products are the plan containers here. Their section rows use a ProductRowOutfitter,
		// which the base class then gives the product's events and centered alignment.
		return new ProductRowOutfitter<>(this.getContext(), configuration, executionParameters);
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This implementation calls {@link #createPlanContainerRows(Stack, java.util.Collection)} 
	 * on the top level with an empty
	 * {@link Stack} and the products as the input.
	 * </p>
	 * @return {@inheritDoc}
	 */
	@Override
	protected List<ICalendarSheetRow> execute() throws IOException {
		// Products are the top level, so the path starts empty. The result is null when no product
		// is left after the filter and period check.
		return createPlanContainerRows(new Stack<Object>(), this.input.getProducts());
	}
	
	/**
	 * Sorts the given list of instances of {@link Product}. 
	 * <p>
	 * This implementation sorts using a {@link ProductComparator}.
	 * </p>
	 * @param planContainers the plan containers list to be sorted.
	 */
	@Override
	protected final void sortPlanContainers(List<Product> planContainers) {
		// A null list is ignored. Collections.sort is stable, so products that compare equal keep
		// the order they had after filtering.
		if (planContainers != null) {
			Collections.sort(planContainers, new ProductComparator(this.context, ((ProductCalendarProperties) this.getConfiguration()).getProductRelevantSortingAttribute()));
		}
	}
	
	/**
	 * Sorts the given list of instances of {@link ProductionTask}. 
	 * <p>
	 * This implementation sorts using a {@link ProductionTaskComparator}.
	 * </p>
	 * @param tasks the task list to be sorted.
	 */
	@Override
	protected final void sortTasks(List<ProductionTask> tasks) {
		if (tasks != null) {
			// Each level takes its own sorting attribute from the configuration; tasks use the
			// production task attribute.
			Collections.sort(tasks, new ProductionTaskComparator(this.context, ((ProductCalendarProperties) this.getConfiguration()).getProductionTaskRelevantSortingAttribute()));
		}
	}
	
	/**
	 * Sorts the given list of instances of {@link Release}. 
	 * <p>
	 * This implementation sorts using a {@link ReleaseComparator}.
	 * </p>
	 * @param plans the plans list to be sorted.
	 */
	@Override
	protected final void sortPlans(List<Release> plans) {
		if (plans != null) {
			// Releases are the plans of a product and are sorted by the release attribute.
			Collections.sort(plans, new ReleaseComparator(this.context, ((ProductCalendarProperties) this.getConfiguration()).getReleaseRelevantSortingAttribute()));
		}
	}
	
	/**
	 * Sorts the given list of instances of {@link Subrelease}. 
	 * <p>
	 * This implementation sorts using a {@link SubreleaseComparator}.
	 * </p>
	 * @param subplans the subplans list to be sorted.
	 */
	@Override
	protected final void sortSubplans(List<Subrelease> subplans) {
		if (subplans != null) {
			// Subreleases are the subplans and are sorted by the subrelease attribute.
			Collections.sort(subplans, new SubreleaseComparator(this.context, ((ProductCalendarProperties) this.getConfiguration()).getSubreleaseRelevantSortingAttribute()));
		}
	}
}
